/*
 * Photo-load response whose data is a String. Data starts as an empty string rather than null.
 */
package com.peldario.lrjc.client.type;

public class TResResultPhotoLoad extends TResResultSimple<String>
{
    public TResResultPhotoLoad()
    {
        data = new String();
    }
}
