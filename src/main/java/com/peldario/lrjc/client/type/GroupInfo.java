/*
 * Serializable group made of a title object and a list of child objects. The item methods work
 * directly on whatever list was passed to setChild.
 */
package com.peldario.lrjc.client.type;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义数据结构
 */

public class GroupInfo implements Serializable{

    private static final long serialVersionUID = 1L;
    private Object title;
    /**
     * This starts as null, so setChild must be called before addItem, removeItem, size or get, or
     * they throw NullPointerException.
     */
    private List<Object> list;

	public void addItem(Object object){
		list.add(object);
	}

    public void removeItem(int pos){
        list.remove(pos);
    }

	public int size(){
		return list.size();
	}

	public Object get(int pos){
		return list.get(pos);
	}

	public Object getTitle() {
		return title;
	}

	public void setTitle(Object title) {
		this.title = title;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it are seen by get and
	 * size.
	 */
	public List<Object> getChild() {
		return list;
	}

	public void setChild(List<Object> list) {
		this.list = list;
	}

}
