/*
 * Lists phone contacts as rows with a name, a number and an invite icon, and sends invite and
 * delete requests for a number. The icon follows each contact's is_invited value: 0 shows the
 * invite image and keeps the tap, while 1 shows the invited image and turns the tap off.
 * InviteClickListener calls back into this adapter by position. invite posts the number with
 * InviteSuccessListener and InviteErrorListener, and removeRemoteContact sends a DELETE for it.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.ViewHolder;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.model.User_Phone;

import java.util.HashMap;
import java.util.List;

public final class PhoneContactsAdapter extends BaseListAdapter<User_Phone>
{

    public PhoneContactsAdapter(Context context)
    {
        super(context);
    }

    @Override
    public final List<User_Phone> getData()
    {
        return super.getData();
    }

    @Override
    public final int getItemLayoutId(int position)
    {
        return R.layout.list_item_can_invite;
    }

    @Override
    public final View bindView(int position, View view, ViewHolder holder)
    {
        TextView nameText = (TextView)holder.getView(R.id.tv_invite_name);
        TextView phoneText = (TextView)holder.getView(R.id.tv_invite_phone);
        nameText.setText(super.getData().get(position).getName());
        phoneText.setText(super.getData().get(position).getPhone());
        ImageView inviteIcon = (ImageView)holder.getView(R.id.iv_invite);
        // The invite image is set first so a recycled row never keeps the invited image. Any
        // is_invited value other than 0 or 1 leaves this default.
        inviteIcon.setBackgroundResource(R.drawable.invite_contact_invite);
        // The listener keeps the position, not the row object, so it reads the row that is at that
        // index when tapped. Setting it makes the icon clickable, so it comes before an invited
        // row turns that off.
        inviteIcon.setOnClickListener(new InviteClickListener(this, position));
        if (super.getData().get(position).getIs_invited() == 0)
        {
            inviteIcon.setBackgroundResource(R.drawable.invite_contact_invite);
        } else
        if (1 == super.getData().get(position).getIs_invited())
        {
            inviteIcon.setBackgroundResource(R.drawable.invite_contact_invited);
            inviteIcon.setClickable(false);
        }
        return view;
    }

    public final void setContacts(List<User_Phone> contacts)
    {
        setItems(contacts);
    }

    public final List<User_Phone> getContacts()
    {
        return super.getData();
    }

    // Asks the server to drop the given phone number from the uploaded contacts.
    static void removeRemoteContact(PhoneContactsAdapter adapter, String phone)
    {
        // The reply is parsed with BooleanTypeToken. Success goes to RemoveContactListener, which
        // is built without the adapter, and failure goes to InviteErrorListener.
        HashMap params = new HashMap();
        params.put("phone", phone);
        VolleyQueue.add(new GsonRequest(Request.Method.DELETE, "https://api.service.example/v1/zy/mobile_contacts.json", params, ApiHeaders.defaultHeaders(), (new BooleanTypeToken(adapter)).getType(), new RemoveContactListener(), new InviteErrorListener(adapter)), adapter);
    }

    // Sends an invitation to the given phone number.
    void invite(String phone)
    {
        // Unlike removeRemoteContact, success here goes to InviteSuccessListener, which is built
        // with this adapter. The adapter is also the queue tag.
        HashMap params = new HashMap();
        params.put("phone", phone);
        VolleyQueue.add(new GsonRequest(Request.Method.POST, "https://api.service.example/v1/zy/mobile_contacts/invite.json", params, ApiHeaders.defaultHeaders(), (new BooleanTypeToken(this)).getType(), new InviteSuccessListener(this), new InviteErrorListener(this)), this);
    }
}
