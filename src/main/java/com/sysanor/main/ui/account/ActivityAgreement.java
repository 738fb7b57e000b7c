/*
 * Shows the user agreement screen with a fixed title and an AgreementCloseListener on the link;
 * both injected views are used only after super.onCreate returns, so they must be filled by then.
 */
package com.sysanor.main.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;

public class ActivityAgreement extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }
   
  @ViewInject(R.id.title_view)
    private TextView titleView;
  
  @ViewInject(R.id.agree_link)
  private TextView agreeLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("用户使用协议");
        agreeLink.setOnClickListener(new AgreementCloseListener(this));
    }
 
}
