// Stand-in for an outside SDK's internal result holder (merged into app/ui2/SeaUnlockedViews, kind 14); only the members this project uses.
package inputs;

import java.util.Map;

public class ResultHolder {
    public Map values;
    public String error;
}
