/*
 * Package-private class with no fields, methods or constructors declared.
 */
package com.garveno.pkpk.widget;

class EmptyHolder {
}
