package com.garveno.sjxyx.app.gamedetails;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.pkpk.util.Logger;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PictureAlbumActivity extends BaseActivity {
	/**
	 * Sized by initItemLayout to a square a third of the screen wide: 1080 pixels gives 360 by
	 * 360. Static, so it is shared and reset by each initData.
	 */
	static RelativeLayout.LayoutParams itemLayoutParams;

	private GridView bucketGrid;
	private GridView thumbGrid;
	private HashMap<String, com.garveno.pkpk.model.Picture> pathPictureMap;
	private PictureBucketAdapter bucketListAdapter;
	private DisplayImageOptions displayOptions;
	/**
	 * Each inner list is one bucket, in query order; null when the query returned no rows.
	 */
	private List<List<com.garveno.pkpk.model.Picture>> buckets;
	private final static Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	private final static String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA };

	PictureThumbAdapter thumbAdapter;
	/**
	 * Caller urls with no matching picture here; they count toward the total shown and toward the
	 * limit.
	 */
	private int preSelectedCount = 0;

	/**
	 * True only when the intent carried no extra urls; only then does updateSelection enable or
	 * disable the confirm button by count.
	 */
	private boolean hasExtraUrls = false;
	/**
	 * The bucket shown by showBucket, which needs it non-empty because its first picture supplies
	 * the title.
	 */
	List<com.garveno.pkpk.model.Picture> bucketPictures;
	/**
	 * Rebuilt by each updateSelection; null until the first call, which isSelectionFull treats as
	 * none selected.
	 */
	List<com.garveno.pkpk.model.Picture> selectedPictures;
	private Button confirmButton;

	private void loadBuckets() {
		Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), imageUri, projection);
		// With no cursor or no rows, buckets stays null; updateSelection and setupAdapters both
		// allow for that.
		if (cursor == null || !cursor.moveToFirst()) {
			if (cursor != null)
				cursor.close();
			return;
		}
		buckets = new ArrayList<List<com.garveno.pkpk.model.Picture>>();
		List<com.garveno.pkpk.model.Picture> firstPictures = new ArrayList<com.garveno.pkpk.model.Picture>();
		List<com.garveno.pkpk.model.Picture> row = new ArrayList<com.garveno.pkpk.model.Picture>();
		String lastId = null;

		// rows come grouped by bucket; a new bucket starts whenever the bucket id changes
		do {
			// Only consecutive rows share a list, so rows from buckets A, B, A would make three
			// lists.
			String newId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
			long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
			String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
			String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

			com.garveno.pkpk.model.Picture picture = new com.garveno.pkpk.model.Picture();
			picture.id = id;
			picture.bucketId = newId;
			picture.name = name;
			picture.bucketName = bucketName;
			if(!path.startsWith("file://"))
				path = "file://" + path;
			picture.path = path;

			if (lastId == null || !lastId.equals(newId)) {
				row = new ArrayList<com.garveno.pkpk.model.Picture>();
				buckets.add(row);
				firstPictures.add(picture);
				Logger.debug(picture.toString());
				lastId = newId;
			}
			row.add(picture);
			// A repeated path maps to the later picture.
			pathPictureMap.put(path, picture);
		} while (cursor.moveToNext());
		cursor.close();
	}

	private void applyExtraUrls() {
		List<String> extraUrls = getIntent().getStringArrayListExtra("extra_urls");

		if ($.isEmpty(extraUrls)) {
			hasExtraUrls = true;
			return;
		}
		hasExtraUrls = false;
		// Counted down per match, so it ends as the number of unmatched urls: 5 urls with 3
		// matches leave 2. With no buckets, all of them stay unmatched.
		preSelectedCount = extraUrls.size();
		if ($.isEmpty(buckets))
			return;
		for (String url : extraUrls) {
			com.garveno.pkpk.model.Picture picture = pathPictureMap.get(url);
			if (picture != null) {
				picture.isSelected = true;
				preSelectedCount--;
			}
		}
	}

	private void setupAdapters() {
		bucketListAdapter = new PictureBucketAdapter(this, this);
		if (!$.isEmpty(buckets))
			bucketListAdapter.addAll(buckets);
		bucketGrid.setAdapter(bucketListAdapter);

		thumbAdapter = new PictureThumbAdapter(this, this);
		thumbGrid.setAdapter(thumbAdapter);
	}

	/**
	 * Clears the thumbnail adapter before refilling it and scrolls back to the top, so no earlier
	 * bucket's items remain.
	 */
	final void showBucket() {
		setTitle(bucketPictures.get(0).bucketName);
		bucketGrid.setVisibility(View.GONE);
		thumbGrid.setVisibility(View.VISIBLE);
		thumbAdapter.clear();
		thumbAdapter.addAll(bucketPictures);
		thumbGrid.setSelection(0);
	}

	private void showBucketList() {
		setTitle(R.string.title_select_pictures);
		thumbGrid.setVisibility(View.GONE);
		thumbAdapter.clear();
		bucketGrid.setVisibility(View.VISIBLE);
		// Redraws the bucket grid when returning from a bucket's thumbnails.
		bucketListAdapter.notifyDataSetChanged();
	}

	/**
	 * Walks every picture in every bucket and needs confirmButton, which onCreateOptionsMenu
	 * assigns before its first call there.
	 */
	final void updateSelection() {
		if (buckets == null)
			return;
		int count = 0;
		selectedPictures = new ArrayList<com.garveno.pkpk.model.Picture>();
		for (List<com.garveno.pkpk.model.Picture> bucket : buckets) {
			for (com.garveno.pkpk.model.Picture item : bucket) {
				if (item.isSelected) {
					count++;
					selectedPictures.add(item);
				}
			}
		}
		// Unmatched caller urls are added in: 3 ticked plus 2 unmatched shows 5 of 6.
		count += preSelectedCount;
		if (hasExtraUrls)
			confirmButton.setEnabled(count > 0);
		confirmButton.setText(getString(R.string.seleted_pictures_format, count, 6));
	}

	/**
	 * Uses selectedPictures as left by the last updateSelection: 4 selected plus 2 unmatched is
	 * full.
	 */
	final boolean isSelectionFull() {
		int selectedCount = selectedPictures == null ? 0 : selectedPictures.size();
		return selectedCount + preSelectedCount >= 6;
	}

	/**
	 * Counts ticked pictures in a single bucket.
	 */
	int countSelected(List<com.garveno.pkpk.model.Picture> bucket) {
		int count = 0;
		for (com.garveno.pkpk.model.Picture item : bucket)
			if (item.isSelected)
				count++;
		return count;
	}

	private View.OnClickListener clickListener = new PictureConfirmListener(this);

	void displayImage(ImageView view, String url) {
		ImageLoaderHelper.displayImage(url, view, displayOptions);
	}

	private void initItemLayout() {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int size = screenWidth / 3;
		itemLayoutParams = new RelativeLayout.LayoutParams(size, size);
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_bucket;
	}

	@Override
	protected void initViews() {
		bucketGrid = (GridView) findViewById(R.id.bucket_grid);
		thumbGrid = (GridView) findViewById(R.id.thumb_grid);
	}

	@Override
	protected void initData() {
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.empty_photo).cacheInMemory(true).build();
		pathPictureMap = new HashMap<String, com.garveno.pkpk.model.Picture>();
		initItemLayout();
		loadBuckets();
		applyExtraUrls();
		setupAdapters();
	}

	@Override
	public void onBackPressed() {
		// Back from a bucket's thumbnails returns to the bucket list instead of leaving; goBack
		// below follows the same rule.
		if (thumbGrid.getVisibility() == View.VISIBLE) {
			showBucketList();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.fragment_register, menu);
		MenuItem confirmItem = menu.findItem(R.id.action_login);
		View view = MenuItemCompat.getActionView(confirmItem);
		confirmButton = (Button) view.findViewById(R.id.btn_setting);
		// Runs before the listener is set, so the button opens showing the starting count,
		// unmatched caller urls included.
		updateSelection();
		confirmButton.setOnClickListener(clickListener);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void goBack() {
		if (thumbGrid.getVisibility() == View.VISIBLE) {
			showBucketList();
		} else
			super.goBack();
	}
}
