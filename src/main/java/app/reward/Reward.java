/*
 * Holds a reward type and count, with equality on both fields and an ordering that ranks any two
 * rewards as equal.
 */
package app.reward;

import cn.lorrolix.reward.RewardType;

public class Reward implements Comparable {
    public RewardType type;
    public int count;

    public Reward() {}

    public Reward(RewardType type, int count) {
        this.type = type;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Only the exact Reward class matches, so a subclass instance never equals a Reward; type
        // is compared by reference.
        if (Reward.class != o.getClass()) {
            return false;
        }
        final Reward reward = (Reward)o;
        return count == reward.count && type == reward.type;
    }

    @Override
    public String toString() {
        return "Reward{"
                + "type=" + type
                + ", count=" + count
                + '}';
    }

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException for any non-Reward argument.
        final Reward t = (Reward)o;
        return 0;
    }
}
