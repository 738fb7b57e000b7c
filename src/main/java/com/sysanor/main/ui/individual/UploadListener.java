/*
 * Upload callback for the fragment's picture slots. Each message's code is recorded on the slot, a
 * success writes the fragment's local path into the matching cached picture, and a failure shows a
 * toast.
 */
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

	UploadListener(IndividualBaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onResult(UploadMessage message)
	{
		if (message.picture != null)
		{
			fragment.getActivity();
			// Every code, including the 21 sent just before posting, is stored on the picture side
			// of the slot.
			SlotManager.getInstance().setSlotSize(message.picture.index, message.code, -1);
			// 22: upload succeeded, 23: upload failed
			if (22 == message.code)
			{
				// Only the first cached picture with the same index is updated, and no match
				// leaves the cache unchanged. The stored URL is the path that showLocalPic kept.
				for (IndividualRespPic pic : IndividualBaseFragment.individualInfo.getPics())
				{
					if (message.picture.index != pic.getIndex())
					{
						continue;
					}
					pic.setPicUrl(fragment.picPaths[message.picture.index]);
					return;
				}

			} else if (23 == message.code)
			{
				// With no text the generic upload-failed string is shown; otherwise the message's
				// own text is shown.
				if (TextUtils.isEmpty(message.text))
				{
					ToastUtil.show(fragment.getActivity().getString(R.string.individual_upload_photo_failed));
					return;
				}
				if (21 != message.code)
				{
					ToastUtil.show(message.text);
					return;
				}
			}
		}
	}
}
