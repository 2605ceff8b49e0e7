// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Names an SQL function call over properties, such as SUM.
 */
public class Method extends Property {
    private Method(String function, IProperty... properties) {
        super(function + "(" + SQLite.join(properties) + ")");
    }

    public static Method sum(IProperty... properties) {
        return new Method("SUM", properties);
    }
}
