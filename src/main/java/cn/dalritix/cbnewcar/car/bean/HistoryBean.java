/*
 * Immutable search history entry built by the constructor: text, id and a type string, with
 * getters only for the text and id.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:搜索历史
 */
public class HistoryBean {

    private String history;
    private String historyId;
    private String type;

    public HistoryBean(String history, String historyId, String type) {
        this.history = history;
        this.historyId = historyId;
        this.type = type;
    }

    public String getHistory() {
        return history;
    }

    public String getHistoryId() {
        return historyId;
    }
}
