package com.garveno.pkpk.model.response.data;

/**
 * Public-field payload outside the Data hierarchy. packageSize is a float here but a String in
 * GameDetailPackage; lastUpdate also appears in GameDetailInfo.
 */
public class GameDetailData {
	public int gid;
	public int status;
	public String gameName;
	public String normalName;
	public String addtime;
	public String versions;//版本编号
	public int edition;//游戏版本序号
	public String language;//语言
	public String icon;
	public int categoryid;
	public int praise;//赞
	public int despise;//踩
	public float packageSize;
	public int Stars;
	public String developers;
	public String themes;
	public String apkUrl;
	public String zipUrl;
	public String appDataUrl;
	public boolean ThereNews;
	public boolean ThereServer;
	public boolean ThereGL;
	public String intro;
	public int Praises_Despise_status;
	public int iType;
	public String uri;
	public GameDetailPackage Package;
	public GameDetailInfo info;

	public String lastUpdate;
}
