// Stand-in for an outside SDK's internal value map (merged into app/ui2/SeaUnlockedViews, kind 14); only the members this project uses.
package store;

import java.util.Map;

public class ValueMap {
    public Map entries;
}
