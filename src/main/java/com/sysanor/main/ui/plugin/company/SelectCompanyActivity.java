/*
 * Company picker driven by typing. Each change to the search box sends a remote autocomplete
 * request whose results replace the list, and tapping a row returns that company. The helper
 * classes share state through the package-visible listView and adapter fields, which the listeners
 * read and update directly.
 */
package com.sysanor.main.ui.plugin.company;

import android.os.Bundle;
import android.widget.EditText;

import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.SearchCompany;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;

public class SelectCompanyActivity extends BaseActivity {

	@ViewInject(R.id.list)
	PullRefreshListView listView;
	@ViewInject(R.id.input)
	EditText searchInput;

	SelectableAdapter<SearchCompany> adapter;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_list_and_search;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new SelectableAdapter<SearchCompany>(this);
		listView.setAdapterAndClearRefreshTime(adapter);
		searchInput
				.addTextChangedListener(new SearchTextWatcher(this));
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}

}
