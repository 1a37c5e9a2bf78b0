package app.messages.api;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.message.list.network.MoshiFilterMessages;
import com.melsavia.bankpocztowy.data.message.list.network.MoshiMessage;

import ij.q_2;

import im.a_2;
import im.o_2;

import java.util.List;

public interface MessagesApi {
    /**
     * Only the phrase filter carries a body, and both calls return the same message-list envelope.
     */
    @o_2("msg/filterMessagesByPhrase")
    q_2<ApiResponse<List<MoshiMessage>>> filterMessagesByPhrase(
            @a_2 MoshiFilterMessages body
    );

    @o_2("msg/userMessages")
    q_2<ApiResponse<List<MoshiMessage>>> getMessagesList();
}
