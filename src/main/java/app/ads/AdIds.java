/*
 * Builds an immutable set of known test ad-slot IDs, then checks each required ad ID entry when
 * the class is first initialized. A check that fails throws IllegalStateException from the static
 * initializer, which reaches whichever code first touches the class as
 * ExceptionInInitializerError. AdManager reads testAdIds to force this check before the SDK
 * starts.
 */
package app.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 广告位 ID 配置。
 *
 * 校验必填、非空，且禁止与已知测试位 ID 混用。
 */
public abstract class AdIds {

    /** 已知测试广告位 ID（禁止在 Release 包中使用）。 */
    public static final Set<String> testAdIds;

    static {
        HashSet<String> ids = new HashSet<>();
        // Each comma-separated piece is trimmed and empty pieces are dropped, so "a, ,b" gives {a,
        // b}.
        String testBlocklist = "5853302-1,104240341-1,104240913-1,104241534-1";
        for (String part : testBlocklist.split(",")) {
            String id = part.trim();
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        // Static blocks run in source order, so this set exists before the block below checks
        // against it.
        testAdIds = Collections.unmodifiableSet(ids);
    }

    static {
        String[][] required = {
                {"AD_APP_ID", "YOUR_AD_APP_ID"},
                {"AD_SPLASH_POS_ID", "YOUR_AD_SPLASH_POS_ID"},
                {"AD_BANNER_POS_ID", "YOUR_AD_BANNER_POS_ID"},
                {"AD_FEED_POS_ID", "YOUR_AD_FEED_POS_ID"}
        };
        for (String[] pair : required) {
            String name = pair[0];
            String value = pair[1];
            // The value is trimmed before both checks, so padding neither passes the empty check
            // nor slips past the test-ID lookup.
            if (value == null || value.trim().isEmpty()) {
                throw new IllegalStateException(
                        "Release 广告位 " + name + " 未配置，请在 app/ad-ids.properties 中填写正式值");
            }
            if (testAdIds.contains(value.trim())) {
                throw new IllegalStateException(
                        "Release 禁止使用测试广告位：" + name + "=" + value);
            }
        }
    }
}
