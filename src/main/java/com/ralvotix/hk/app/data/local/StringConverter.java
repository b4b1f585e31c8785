package com.ralvotix.hk.app.data.local;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * greenDAO converter that stores a string list as one column joined by ";".
 */
public class StringConverter implements PropertyConverter<List<String>, String> {

    private static final String SEPARATOR = ";";

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // Null maps to null both ways, so a null column never turns into an empty list.
        if (databaseValue == null) {
            return null;
        }
        List<String> list= new ArrayList<String>();
        // split drops trailing empty strings, so the trailing ";" written below does not add an
        // empty element; ["a","b"] becomes "a;b;" and reads back as ["a","b"]. An empty list is
        // written as "", which reads back as an empty list.
        String[] strs = databaseValue.isEmpty() ? new String[0] : databaseValue.split(SEPARATOR);
        for(String str:strs){
            list.add(str);
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty != null) {
            StringBuilder sb = new StringBuilder();
            for(String link : entityProperty) {
                // Items holding ";" are not escaped, so they come back split into several
                // elements.
                sb.append(link);
                sb.append(SEPARATOR);
            }
            return sb.toString();
        } else {
            return null;
        }
    }
}
