/*
 * Holds one chat message as it is stored in the AIMessage table. The DAO fills it through the
 * no-argument constructor and the setters, while the five-argument constructor builds a new
 * message stamped with the current time. The type helpers compare messageType against the
 * constants.
 */
package com.mellador.tiptoe.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

import kotlin.Pair;

/**
 * One chat message of a scene, owned by the user who saw it. direction 1 is incoming (from the
 * AI), 0 outgoing; messageType 0 normal, 1 welcome, 2 loading (waiting for the reply), 3 tip.
 */
@Entity
public class AIMessage {
    /**
     * These are stored as plain ints in the direction and messageType columns, so changing a value
     * would misread rows already saved.
     */
    public static final int DIRECTION_OUT = 0;
    public static final int DIRECTION_IN = 1;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_WELCOME = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_TIP = 3;

    /**
     * Stays 0 on a new message. The DAO turns 0 into NULL on insert so that SQLite assigns the
     * key; a real id appears only on objects read back from the table.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String sceneId;
    private String ownerId;
    private long createTime;
    private String content;
    private int messageType;
    private int direction;
    /**
     * Stored as 0 or 1 in an INTEGER column.
     */
    private boolean showAi;
    /**
     * Defaults to true, so a message counts as sent unless it is marked as failed. Rows read back
     * overwrite it with the stored value.
     */
    private boolean sendSuccess = true;
    /** The user's text this message answers, for asking again. */
    private String aiRequestMessage;
    /**
     * The DAO stores this as a JSON array of strings. Null stays null and is not turned into an
     * empty list.
     */
    private List<String> hintMessages;
    /** Links shown under the message: (title, uri). */
    private List<Pair<String, String>> jumpMessages;

    public AIMessage() {
    }

    /**
     * Stamps createTime with the current wall-clock time in milliseconds, the value the DAO's
     * paging query filters and orders on. id, showAi and the lists keep their defaults.
     */
    public AIMessage(String sceneId, String ownerId, String content, int messageType, int direction) {
        this.sceneId = sceneId;
        this.ownerId = ownerId;
        this.content = content;
        this.messageType = messageType;
        this.direction = direction;
        this.createTime = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isShowAi() {
        return showAi;
    }

    public void setShowAi(boolean showAi) {
        this.showAi = showAi;
    }

    public boolean isSendSuccess() {
        return sendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        this.sendSuccess = sendSuccess;
    }

    public String getAiRequestMessage() {
        return aiRequestMessage;
    }

    public void setAiRequestMessage(String aiRequestMessage) {
        this.aiRequestMessage = aiRequestMessage;
    }

    public List<String> getHintMessages() {
        return hintMessages;
    }

    public void setHintMessages(List<String> hintMessages) {
        this.hintMessages = hintMessages;
    }

    public List<Pair<String, String>> getJumpMessages() {
        return jumpMessages;
    }

    public void setJumpMessages(List<Pair<String, String>> jumpMessages) {
        this.jumpMessages = jumpMessages;
    }

    /**
     * Each helper is a single comparison with one constant, so a message matches at most one of
     * them.
     */
    public boolean isNormalMessage() {
        return messageType == TYPE_NORMAL;
    }

    public boolean isWelcomeMessage() {
        return messageType == TYPE_WELCOME;
    }

    public boolean isLoadingMessage() {
        return messageType == TYPE_LOADING;
    }
}
