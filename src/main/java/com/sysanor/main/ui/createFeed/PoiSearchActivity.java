/*
 * Lets the user pick a place for a post from nearby search results. The list starts with a fixed
 * default entry (uid -1), adds the user's city (uid -2) once a location with an address arrives,
 * and then holds result pages from the map search. A location fix must arrive first, because it
 * sets the search center and the Poi coordinates and starts the first search.
 * PoiSearchResultListener applies each result page. Picking a row copies its uid and name into poi
 * and returns it, except for the default entry, which returns no data.
 */
package com.sysanor.main.ui.createFeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.location.Location;
import com.sysanor.main.location.LocationCallback;
import com.sysanor.main.location.LocationHelper;
import com.sysanor.main.model.Poi;

public class PoiSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LocationCallback {

    @ViewInject(R.id.back)
    ImageView backView;

    @ViewInject(R.id.keyword)
    EditText searchEdit;

    @ViewInject(R.id.poiList)
    PullRefreshListView listView;

    /**
     * Search keyword. When it is empty at search time it is replaced by a fixed default, and later
     * searches keep that default until the user types another keyword.
     */
    private String keyword = "";

    private PoiSearch poiSearch;

    @ViewInject(R.id.search)
    Button searchButton;

    /**
     * Search center converted from the location fix; it stays null until a fix arrives, and search
     * refuses to run without it.
     */
    private LatLng center;

    /**
     * Place being chosen; its id drives the check mark through SelectedPoiIdProvider.
     */
    Poi poi;

    PoiListAdapter poiAdapter;

    PoiInfo defaultPoiInfo;

    /**
     * City entry kept so that page-0 results can add it back after clearing the list.
     */
    PoiInfo userPoiInfo;

    /**
     * Page number of the last applied result, set by PoiSearchResultListener and read by load
     * more.
     */
    int currentPage;

    public static Intent createIntent(Context context, Poi poi) {
        Intent intent = new Intent(context, PoiSearchActivity.class);
        intent.putExtra("info", poi);
        return intent;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_poi_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleRes(R.string.title_select_location);
        defaultPoiInfo = new PoiInfo();
        defaultPoiInfo.name = getString(R.string.send_where);
        defaultPoiInfo.uid = "-1";
        poi = (Poi) getIntent().getSerializableExtra("info");
        // With no place passed in, the default entry's id and name are used, so the default row
        // shows as checked.
        if (poi == null) {
            poi = new Poi();
            poi.setId(defaultPoiInfo.uid);
            poi.setName(defaultPoiInfo.name);
        }
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new PoiSearchResultListener(this));
        poiAdapter = new PoiListAdapter(this);
        poiAdapter.setSelectedIdProvider(new SelectedPoiIdProvider(this));
        poiAdapter.getItems().add(defaultPoiInfo);
        listView.setAdapterAndClearRefreshTime(poiAdapter);
        listView.setLoadMoreEnabled(true);
        listView.setOnItemClickListener(this);
        listView.setRefreshListener(new PoiPagingListener(this));
        // Shows the loading state until the location arrives.
        listView.showLoadMoreState();
        // The listener is removed again in onDestroy.
        LocationHelper.getInstance().addListener(this);
        LocationHelper.getInstance().requestLocation();
        backView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public final void onLocationReceived(Location location) {
        if (location.hasAddr()) {
            PoiInfo info = new PoiInfo();
            info.name = location.getCity();
            info.uid = "-2";
            userPoiInfo = info;
            poiAdapter.getItems().add(1, info);//第一项是默认项，所以用户定位项放第2项
            poiAdapter.notifyDataSetChanged();
        }
        // The returned Poi carries these device coordinates whichever row is picked, because
        // onItemClick sets only the id and the name.
        poi.setLongitude(location.getLongitude());
        poi.setLatitude(location.getLatitude());
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        CoordinateConverter converter = new CoordinateConverter();
        // Converts the fix from the COMMON coordinate type into the coordinates used for the
        // nearby search.
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(latLng);
        this.center = converter.convert();
        listView.showLoadMoreState();
        search(0);
    }

    @Override
    public final void onLocationFailed(String errorMessage) {
        LogUtil.d(errorMessage);
        ToastUtil.show(errorMessage);
        listView.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                InputMethodManager manager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The keyword is taken untrimmed.
                keyword = searchEdit.getText().toString();
                search(0);
                listView.showLoadMoreState();
                break;
        }
    }

    /**
     * Starts an asynchronous nearby search for one page, whose result arrives in
     * PoiSearchResultListener. Without a center, it stops the load-more indicator and shows a hint
     * instead.
     */
    void search(int page) {
        if (center != null) {
            if (TextUtils.isEmpty(keyword)) {
                keyword = "餐饮";
            }
            // Searches within radius 2000 of the converted center.
            PoiNearbySearchOption option = new PoiNearbySearchOption()
                    .pageNum(page)
                    .location(center)
                    .radius(2000)
                    .keyword(keyword);
            poiSearch.searchNearby(option);// 发起搜索
        } else {
            listView.finishLoadMore();
            ToastUtil.show(R.string.hint_gdt_not_get);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes, so row 1 is the default entry at index
        // 0.
        PoiInfo info = poiAdapter.getItem(position - 1);
        poi.setId(info.uid);
        poi.setName(info.name);
        // The default entry returns RESULT_OK without data, which CreateFeedActivity reads as no
        // place.
        if ("-1".equals(poi.getId())) {
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent();
            intent.putExtra("obj", poi);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Releases the search object and stops location callbacks before the activity goes away.
        poiSearch.destroy();
        LocationHelper.getInstance().removeListener(this);
        super.onDestroy();
    }

}
