/* Stand-in for a part of the ad SDK that the bottom card (com.qq.e.comm.plugin.r.j) uses: see README, stubs. */
package com.qq.e.comm.plugin.D;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra values of a report. */
public class f {
    final Map<String, Object> values = new LinkedHashMap<>();

    public f a(String key, Object value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
