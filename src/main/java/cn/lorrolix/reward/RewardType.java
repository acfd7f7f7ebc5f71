package cn.lorrolix.reward;

/**
 * What a reward gives.
 */
public enum RewardType {
    /**
     * coin is the only constant, so every RewardType means coins.
     */
    coin
}
