package com.sysanor.main.ui.individual;

import android.text.TextUtils;

import com.sysanor.main.R;
import com.sysanor.main.model.IndividualRespPic;
import com.sysanor.main.util.ToastUtil;

/**
 * Receives upload progress for picture slots, where picture.index is the slot index.
 */
final class UploadListener
    implements ResultListener
{
	final IndividualBaseFragment fragment;

	UploadListener(IndividualBaseFragment individualbasefragment)
	{
		fragment = individualbasefragment;
	}

	@Override
	public final void onResult(UploadMessage uploadmessage)
	{
		if (uploadmessage.picture != null)
		{
			fragment.getActivity();
			SlotManager.getInstance().setSlotSize(uploadmessage.picture.index, uploadmessage.code, -1);
			// 22: upload succeeded, 23: upload failed
			if (22 == uploadmessage.code)
			{
				// On success the cached URL for that slot becomes the local path, so isSamePic
				// then matches it. With no entry for the index, nothing changes.
				for (IndividualRespPic individualrespic : IndividualBaseFragment.individualInfo.getPics())
				{
					if (uploadmessage.picture.index != individualrespic.getIndex())
					{
						continue;
					}
					individualrespic.setPicUrl(fragment.picPaths[uploadmessage.picture.index]);
					return;
				}

			} else if (23 == uploadmessage.code)
			{
				if (TextUtils.isEmpty(uploadmessage.text))
				{
					ToastUtil.show(fragment.getActivity().getString(R.string.individual_upload_photo_failed));
					return;
				}
				// The code is 23 here, so a non-empty text is always shown.
				if (21 != uploadmessage.code)
				{
					ToastUtil.show(uploadmessage.text);
					return;
				}
			}
		}
	}
}
