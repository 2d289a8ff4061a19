// Stands in for LitePal's org.litepal.FluentQuery (LitePal is not served by any registry): a query on "col = ?"-style conditions.
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalSupport.query(modelClass, conditions, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalSupport.query(modelClass, conditions, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
