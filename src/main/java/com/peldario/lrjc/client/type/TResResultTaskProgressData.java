/*
 * Holds progress for one task: num as an int that defaults to 0, and the id as a string.
 */
package com.peldario.lrjc.client.type;

public class TResResultTaskProgressData extends TResResultBase
{
    protected int num;
    protected String id;
    
    public int getNum()
    {
        return num;
    }
    
    public String getId()
    {
        return id;
    }
}
