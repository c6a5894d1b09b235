/*
 * Extends Game with detail fields, including several boolean flags, dates, developer, status,
 * theme, category and star data, all public with no logic.
 */
package com.garveno.pkpk.model;

public class GameDetail extends Game {
    private static final long serialVersionUID = 1L;
    public String normalName;
    public boolean ThereNews; // 有无新闻资讯
    public boolean ThereGL; // 有无攻略
    public boolean ThereServer;
    public String attachments;
    public String addtime;
    public String lastUpdate;
    public String developers;
    public int status;
    public int edition;
    public String themes;
    public int categoryid;
    /**
     * Stars and Praises_Despise_status are stored as given; nothing here relates them to Game's
     * praise and despise counts.
     */
    public int Stars;
    public int Praises_Despise_status;
    public String uri;
    public String dataSize; // 数据包大小
    
    /**
     * Prints only the fields declared here, leaving out dataSize and everything inherited from
     * Game.
     */
    @Override
    public String toString() {
        return "GameDetail [normalName=" + normalName + ", ThereNews=" + ThereNews + ", ThereGL=" + ThereGL + ", ThereServer=" + ThereServer + ", attachments=" + attachments + ", addtime=" + addtime + ", lastUpdate=" + lastUpdate + ", developers=" + developers + ", status=" + status + ", edition=" + edition + ", themes=" + themes + ", categoryid=" + categoryid + ", Stars=" + Stars + ", Praises_Despise_status=" + Praises_Despise_status + ", uri=" + uri + "]";
    }
}
