/*
 * Shows a header above a paged list of cards for the selected tab. The header holds a search
 * button, an auto-scrolling slide gallery with radio indicators, and four type tabs. Loading runs
 * in a fixed order: loadData sets the per-tab state and calls onRetry, which loads slides.
 * SlidesCallback then builds the list once, shows the slides and requests page 1 of the current
 * tab, and CardsCallback files each page and calls refreshList. Per-tab lists, next pages and
 * totals live in sparse arrays keyed by tab type, which the callbacks and listeners in this
 * package share.
 */
package com.garveno.sjxyx.app.rush;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garveno.pkpk.home.SlideAdapter;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.Slide;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.model.response.SlidesResponse;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.LayoutUtils;
import com.garveno.pkpk.widget.Gallery;
import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseRefreshFragment;
import com.garveno.sjxyx.app.card.CardDetailActivity;
import com.garveno.sjxyx.app.search.SearchCardsActivity;

import java.util.ArrayList;
import java.util.List;

public class RushFragment extends BaseRefreshFragment {
	/**
	 * Tab types in tab order. TabCheckListener maps the checked tab to an index here, and these
	 * values key the per-type arrays.
	 */
	static final int[] tabTypes = { 1, 2, 3, 4 };
	private BaseLoader<SlidesResponse> slidesRequest;
	private BaseLoader<CardsResponse> cardsRequest;
	private View headerView;
	private View searchButton;
	private RadioGroup tabGroup;
	Gallery gallery;
	SlideAdapter galleryAdapter;
	/**
	 * Per-type state: the loaded cards, the next page to request, and the server total, where -1
	 * means the total is not known yet.
	 */
	SparseArray<List<SCard>> cardsByType;
	SparseIntArray pageByType;
	SparseIntArray totalByType;
	RadioGroup indicatorGroup;
	CardsAdapter adapter;
	int currentType = tabTypes[0];
	List<SCard> currentList;
	private View.OnClickListener searchClick = new OpenSearchListener(this);
	private OnLoadMoreListener lastItemListener = new LastItemListener(this);
	View.OnClickListener cardClick = new CardClickListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	/**
	 * Whether AutoScrollTask is currently posted. startAutoScroll sets it and stopAutoScroll
	 * clears it.
	 */
	private boolean autoScrolling = false;
	private Runnable autoScrollTask = new AutoScrollTask(this);

	public static RushFragment newInstance() {
		return new RushFragment();
	}

	final void openSearch() {
		startActivity(new Intent(this.activity, SearchCardsActivity.class));
	}

	private void initState() {
		this.cardsByType = new SparseArray<>(4);
		this.pageByType = new SparseIntArray(4);
		this.totalByType = new SparseIntArray(4);
		// every tab starts on page 1 with an unknown (-1) total
		for (int type : tabTypes) {
			cardsByType.put(type, new ArrayList<SCard>());
			pageByType.put(type, 1);
			totalByType.put(type, -1);
		}
	}

	final void setupList() {
		// Runs once, from SlidesCallback, while adapter is still null. The header is added as a
		// non-selectable row, and tab changes are handled only from here on.
		this.listView.addHeaderView(this.headerView, null, false);
		this.adapter = new CardsAdapter(this, this.activity);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnLastItemVisibleListener(lastItemListener);
		this.tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}

	void loadCards(int type, int page) {
		 // One loader serves every tab. cancel is called on any earlier card request before a
		 // callback for the given type and page is set.
		 if (cardsRequest == null) {
	            this.cardsRequest = new BaseLoader<>(this.activity);
	        } else {
	            this.cardsRequest.cancel();
	        }
		this.cardsRequest.setCallback(new CardsCallback(this, page, type));
		this.cardsRequest.start();
	}

	void openCard(SCard card) {
		// A card with no cards left opens the Taohao detail screen, so lostCount 0 goes there; any
		// remaining opens the Qianghao one.
		if (card.lostCount <= 0) {
			CardDetailActivity.startTaohao(activity, card);
		} else {
			CardDetailActivity.startQianghao(activity, card);
		}

	}

	/**
	 * Builds the gallery adapter and its page listener on the first call only; later calls just
	 * swap the slides.
	 */
	synchronized void showSlides(List<Slide> slides) {
		if (this.galleryAdapter == null) {
			this.galleryAdapter = new SlideAdapter(this.activity);
			this.galleryAdapter.showDetail = false;
			this.galleryAdapter.setGallery(this.gallery);
			this.gallery.setAdapter(this.galleryAdapter);
			this.gallery.setOnPageChangeListener(this.pageChangeListener);
		}
		this.galleryAdapter.setSlides(slides);
		// Starts the timer only when none is posted, so repeated slide loads do not stack tasks.
		if (!this.autoScrolling) {
			this.gallery.removeCallbacks(this.autoScrollTask);
			startAutoScroll();
		}
		// keep only the first indicator, then add one per extra slide
		int childcount = this.indicatorGroup.getChildCount();
		if (childcount > 1) {
			// Removes every indicator after the first: with 5 children, it removes 4 views
			// starting at index 1.
			this.indicatorGroup.removeViews(1, childcount -= 1);
		}
		RadioButton firstButton = (RadioButton) this.indicatorGroup
				.getChildAt(0);
		ViewGroup.LayoutParams layoutParams = firstButton.getLayoutParams();
		int slidesCount = slides.size();
		// Adds one button for each slide after the first, with the first button's layout params,
		// so 3 slides end with 3 indicators.
		for (int i = 1; i < slidesCount; i++) {
			RadioButton button = (RadioButton) this.inflater.inflate(
					R.layout.layout_header_gallery_indicator, null);
			this.indicatorGroup.addView(button, layoutParams);
		}
		firstButton.setVisibility(View.VISIBLE);
		firstButton.setChecked(true);
	}

	final void refreshList() {
		int totalCount = this.totalByType.get(this.currentType);
		this.currentList = this.cardsByType.get(this.currentType);
		this.adapter.setItems(this.currentList);
		// Shows the loading footer while the total is unknown or more cards remain, such as 20 of
		// 45. At 45 of 45 it hides the footer.
		if ((totalCount == -1) || (totalCount > this.currentList.size())) {
			this.adapter.showLoading();
		} else {
			adapter.hideFooter();
		}
	}

	final void startAutoScroll() {
		// AutoScrollTask does not repost itself; PageChangeListener restarts this 8000 ms delay on
		// each page change.
		this.gallery.postDelayed(this.autoScrollTask, 8000L);
		this.autoScrolling = true;
	}

	final void stopAutoScroll() {
		if (this.gallery != null) {
			this.gallery.removeCallbacks(this.autoScrollTask);
			this.autoScrolling = false;
		}
	}

	private void loadSlides() {
		// Same reuse pattern as loadCards: cancel is called on any earlier slides request, then a
		// fresh SlidesCallback is started.
		if (slidesRequest == null) {
			slidesRequest = new BaseLoader<>(activity);
		} else {
			slidesRequest.cancel();
		}
		slidesRequest.setCallback(new SlidesCallback(this));
		slidesRequest.start();
	}

	@Override
	protected void loadData() {
		super.loadData();
		// initState runs before onRetry, so the per-tab lists exist by the time the slides callback
		// requests cards.
		this.gallery.setLayoutParams(LayoutUtils.createLayoutParams(this.activity));
		this.gallery.setSwipeRefreshLayout(this.refreshLayout);
		this.searchButton.setOnClickListener(this.searchClick);
		initState();
		onRetry();
	}

	@Override
	public boolean isContentEmpty() {
		// Counts as empty until setupList creates the adapter, so until then the callbacks use
		// loadingLayout states rather than toasts.
		return adapter == null ? true : super.isContentEmpty();
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		this.headerView = this.inflater.inflate(
				R.layout.layout_qianghao_list_header, null);
		this.searchButton = this.headerView.findViewById(R.id.btn_search);
		this.gallery = ((Gallery) this.headerView.findViewById(R.id.gallery));
		this.indicatorGroup = ((RadioGroup) this.headerView
				.findViewById(R.id.gallery_indicator));
		this.tabGroup = ((RadioGroup) this.headerView
				.findViewById(R.id.rg_center_tab));
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.listview_refresh;
	}

	@Override
	public void onRetry() {
		// Retry reloads the slides only. Cards are requested after the slides succeed with at
		// least one row.
		loadSlides();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts auto-scroll only when galleryAdapter.getCount() is greater than 1 and no task is
		// already posted.
		if ((this.gallery != null) && (this.galleryAdapter != null)
				&& (1 < this.galleryAdapter.getCount()) && (!this.autoScrolling)) {
			startAutoScroll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		stopAutoScroll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BaseLoader.cancelAll(slidesRequest, cardsRequest);
	}
}
