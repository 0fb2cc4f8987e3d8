/*
 * Base response shape of status, message and a typed data payload, parsed from a JSON string.
 * populateFromJson fills the top-level fields first. It then picks how to fill data by the runtime
 * type of the instance already stored there: a List goes to fillList, and anything else is
 * populated in place. Subclasses therefore need to assign data in their constructor before
 * parsing; a null data is not a List and takes the populate branch.
 */
package com.peldario.lrjc.client.type;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class TResResultSimple<T> extends TResResultBase
{
    protected String status;
    protected String message;
    protected T data;
    
    public String getStatus()
    {
        return status;
    }
    
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    public String getMessage()
    {
        return message;
    }
    
    public void setMessage(String message)
    {
        this.message = message;
    }
    
    public T getData()
    {
        return data;
    }
    
    public void setData(T data)
    {
        this.data = data;
    }
    
    @Override
    public void populateFromJson(String jsonString)
    {
        Map<String, Object> simpleMap = (Map<String, Object>) parseElement(jsonString);
        populate(this, simpleMap);
        
        // Errors from here on are swallowed, so data keeps whatever it held when one occurred.
        try
        {
            Object dataMap = simpleMap.get("data");
            if(data instanceof java.util.List)
            {
                fillList((List<Map<?, ?>>)dataMap);
            }
            else
            {
                populate(data, (Map<String, Object>)dataMap);
            }
        }
        catch (Exception e)
        {
            // discard
        }
    }
    
    // list-typed results override this to convert the raw maps into items
    public void fillList(List<Map<?, ?>> mapList)
    {
        
    }
}
