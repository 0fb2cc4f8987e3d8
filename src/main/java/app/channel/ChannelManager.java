/*
 * Stores the news channels in the DbHelper channel table, each row holding an id, a name, a list
 * position and a selected flag of "1" or "0". Reads go through query, which first seeds the six
 * default names as selected when the table has no row at all, then returns the matching rows in
 * position order. Saves only insert and never replace earlier rows, so clearChannels is what
 * empties the table before a new order is saved.
 */
package app.channel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldario.lrjc.client.type.ChannelItem;

import db.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯频道的读写：用户选中的频道（资讯页的tab）与未选中的频道，按顺序存在 DbHelper 的 channel 表里。
 * 表为空时先写入默认频道（资讯页统计的这几个频道，全部选中）。
 */
public class ChannelManager {

	private static final String[] DEFAULT_NAMES = {"头条", "英雄联盟", "电竞美女", "DOTA2", "炉石传说", "综合竞技"};

	private final DbHelper dbHelper;

	private ChannelManager(DbHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	public static ChannelManager forStore(DbHelper dbHelper) {
		return new ChannelManager(dbHelper);
	}

	/** 用户选中的频道，按顺序 */
	public List<ChannelItem> getSelectedChannels() {
		return query("1");
	}

	/** 未选中的频道，按顺序 */
	public List<ChannelItem> getUnselectedChannels() {
		return query("0");
	}

	public void clearChannels() {
		dbHelper.getWritableDatabase().delete(DbHelper.TABLE_CHANNEL, null, null);
	}

	public void saveSelectedChannels(List<ChannelItem> channels) {
		save(channels, "1");
	}

	public void saveUnselectedChannels(List<ChannelItem> channels) {
		save(channels, "0");
	}

	private ArrayList<ChannelItem> query(String selected) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Seeding happens on a first read of either list. For example, getUnselectedChannels on a
		// fresh table stores ids 1 to 6 as selected and then returns an empty list.
		if (isEmpty(db)) {
			ArrayList<ChannelItem> defaults = new ArrayList<ChannelItem>();
			for (int i = 0; i < DEFAULT_NAMES.length; i++) {
				ChannelItem item = new ChannelItem();
				item.setId(i + 1);
				item.setName(DEFAULT_NAMES[i]);
				defaults.add(item);
			}
			save(defaults, "1");
		}
		ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>();
		Cursor cursor = db.query(DbHelper.TABLE_CHANNEL, new String[]{DbHelper.ID, DbHelper.NAME},
				DbHelper.SELECTED + " = ?", new String[]{selected}, null, null, DbHelper.ORDERID + " ASC");
		try {
			while (cursor.moveToNext()) {
				ChannelItem item = new ChannelItem();
				item.setId(cursor.getInt(0));
				item.setName(cursor.getString(1));
				channels.add(item);
			}
		} finally {
			cursor.close();
		}
		return channels;
	}

	private boolean isEmpty(SQLiteDatabase db) {
		// The limit "1" fetches at most one id, which is enough to tell whether any row exists.
		Cursor cursor = db.query(DbHelper.TABLE_CHANNEL, new String[]{DbHelper.ID}, null, null, null, null, null, "1");
		try {
			return !cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	private void save(List<ChannelItem> channels, String selected) {
		if (channels == null) {
			return;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (int i = 0; i < channels.size(); i++) {
			ContentValues values = new ContentValues();
			values.put(DbHelper.ID, channels.get(i).getId());
			values.put(DbHelper.NAME, channels.get(i).getName());
			// The position is the index in the given list, so the order saved is the order read
			// back by the ORDERID ascending sort.
			values.put(DbHelper.ORDERID, i);
			values.put(DbHelper.SELECTED, selected);
			db.insert(DbHelper.TABLE_CHANNEL, null, values);
		}
	}
}
