// Stand-in for the Taboola SDK's copy of Gson's TypeToken (com.taboola.android.global_components.blison),
// which cannot be had here. Only the members the app calls: the constructor and the type field a.
package com.taboola.android.global_components.blison;

import java.lang.reflect.Type;

public class TypeToken<T> {
    public final Type a;

    public TypeToken(Class<T> type) {
        this.a = type;
    }
}
