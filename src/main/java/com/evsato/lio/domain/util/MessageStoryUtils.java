/*
 * Finds where playback of a message story begins: right after the last viewed message, or at the
 * first message when all or none of them are viewed.
 */
package com.evsato.lio.domain.util;

import com.evsato.lio.domain.entities.Message;

import io.realm.RealmResults;

public class MessageStoryUtils {
    public static int findIndexAfterLastMatch(RealmResults<Message> messageStory) {
        int lastIndex = messageStory.size() - 1;
        int indexOfStoryStartMessage = lastIndex;

        // Walks back from the end until it meets a viewed message; for viewed flags [true, true,
        // false, false] it stops at index 1, and the increment below gives 2.
        while (indexOfStoryStartMessage >= 0 && !messageStory.get(indexOfStoryStartMessage).isViewed()) {
            indexOfStoryStartMessage--;
        }

        indexOfStoryStartMessage++;
        // If the last message was itself viewed, the start passes the end (all four viewed gives 4
        // > 3) and wraps to 0; with none viewed the loop ends at -1 and gives 0, as does an empty
        // list.
        if (indexOfStoryStartMessage > lastIndex) {
            indexOfStoryStartMessage = 0;
        }

        return indexOfStoryStartMessage;
    }

    public static Message getStoryStartMessage(RealmResults<Message> messageStory) {
        return messageStory.get(findIndexAfterLastMatch(messageStory));
    }
}
