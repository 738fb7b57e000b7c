package com.sysanor.main.ui.chat;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.IMChat;

import java.util.List;

/** The answer of the message endpoints: the messages in data. */
final class IMChatResponseType extends TypeToken<BaseResponse<List<IMChat>>> {
}
