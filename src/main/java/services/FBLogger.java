package services;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * The game's FBLogger service, installed in LorroLix by the start.
 */
public interface FBLogger {

    /** Logs a purchase of the given amount (the analytics' purchase event). */
    void logPurchage(BigDecimal amount, Currency currency);
}
