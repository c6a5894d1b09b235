/*
 * Holds a row view and its list position for adapters; findView casts the found view to whatever
 * type the caller assigns it to.
 */
package com.garveno.pkpk.home;

import android.view.View;

public abstract class ViewHolderBase<T> {

    public int position;
    protected View itemView;

    public ViewHolderBase(View view) {
        itemView = view;
    }

    protected void setPosition(int pos) {
        this.position = pos;
    }

    public abstract void bind(T item);

    @SuppressWarnings("unchecked")
    public <V> V findView(int id) {
        // The generic cast is erased, so a mismatched target type fails with ClassCastException at
        // the caller's assignment, not here.
        return (V) itemView.findViewById(id);
    }

}
