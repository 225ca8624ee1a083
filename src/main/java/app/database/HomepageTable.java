package app.database;

import android.content.Context;

/**
 *
 * 数据库管理
 *
 */
public class HomepageTable {
	/** 表名 */
	private String tableName = "T_HOMEPAGE";
	
	/** 上下文对象  */
	private Context context;
	
	/**
	 * 构造函数
	 * @param c 上下文对象
	 */
	public HomepageTable(Context c) {
		// Stores the given context.
		this.context = c;
	}
}
