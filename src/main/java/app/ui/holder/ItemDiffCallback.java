/*
 * Tells a list diff whether an old and a new row are the same item, and whether its contents are
 * unchanged, for one model type chosen by the kind given at construction. Both methods switch on
 * the same kind and cast both arguments to that type, so a list holding any other type throws
 * ClassCastException. Items match by id (ticketId for SupportTicket), while contents count as
 * unchanged only when both arguments are the very same object.
 */
package app.ui.holder;

/**
 * One instance serves one list, and kind must match that list's element type, because nothing
 * checks the type before the casts.
 */
public final class ItemDiffCallback extends recycler.BaseDiffCallback {

    /**
     * Selects the branch: 0 to 14 each name a type, and any other value, negative or above 14, is
     * treated as StakeHistoryItem.
     */
    public final int kind;

    /**
     * The kind is stored once and never changes, so both methods always agree on the type they
     * cast to.
     */
    public ItemDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Decides identity by the model's id through equals, so two distinct objects with equal ids
     * count as the same row; the old item's id must be non-null or equals throws
     * NullPointerException.
     */
    @Override
    public final boolean areItemsTheSame(Object old, Object new2) {
        // Example: kind 7 with two FaqItem objects whose ids are equal returns true even when
        // their other fields differ.
        switch (this.kind) {
            case 0:
                models.FeedbackItem feedbackItem1 = (models.FeedbackItem) old;
                models.FeedbackItem feedbackItem2 = (models.FeedbackItem) new2;
                return (feedbackItem1.id.equals(feedbackItem2.id));
            // Kinds 1, 2 and 3 all hold ExchangeRequest and compare the same way, so any of them
            // fits such a list.
            case 1:
                models.ExchangeRequest exchangeRequest1 = (models.ExchangeRequest) old;
                models.ExchangeRequest exchangeRequest2 = (models.ExchangeRequest) new2;
                return (exchangeRequest1.id.equals(exchangeRequest2.id));
            case 2:
                models.ExchangeRequest exchangeRequest3 = (models.ExchangeRequest) old;
                models.ExchangeRequest exchangeRequest4 = (models.ExchangeRequest) new2;
                return (exchangeRequest3.id.equals(exchangeRequest4.id));
            case 3:
                models.ExchangeRequest exchangeRequest5 = (models.ExchangeRequest) old;
                models.ExchangeRequest exchangeRequest6 = (models.ExchangeRequest) new2;
                return (exchangeRequest5.id.equals(exchangeRequest6.id));
            // Case 4 casts to a type from the model package rather than models; the comparison is
            // still by id.
            case 4:
                model.CoinIconResolver coinIconResolver1 = (model.CoinIconResolver) old;
                model.CoinIconResolver coinIconResolver2 = (model.CoinIconResolver) new2;
                return (coinIconResolver1.id.equals(coinIconResolver2.id));
            case 5:
                models.SwapHistoryItem swapHistoryItem1 = (models.SwapHistoryItem) old;
                models.SwapHistoryItem swapHistoryItem2 = (models.SwapHistoryItem) new2;
                return (swapHistoryItem1.id.equals(swapHistoryItem2.id));
            // SupportTicket is the only type compared by ticketId instead of id.
            case 6:
                models.SupportTicket supportTicket1 = (models.SupportTicket) old;
                models.SupportTicket supportTicket2 = (models.SupportTicket) new2;
                return (supportTicket1.ticketId.equals(supportTicket2.ticketId));
            case 7:
                models.FaqItem faqItem1 = (models.FaqItem) old;
                models.FaqItem faqItem2 = (models.FaqItem) new2;
                return (faqItem1.id.equals(faqItem2.id));
            case 8:
                models.SelectedItem selectedItem1 = (models.SelectedItem) old;
                models.SelectedItem selectedItem2 = (models.SelectedItem) new2;
                return (selectedItem1.id.equals(selectedItem2.id));
            case 9:
                models.TradeVipOrder tradeVipOrder1 = (models.TradeVipOrder) old;
                models.TradeVipOrder tradeVipOrder2 = (models.TradeVipOrder) new2;
                return (tradeVipOrder1.id.equals(tradeVipOrder2.id));
            case 10:
                models.RobotItem robotItem1 = (models.RobotItem) old;
                models.RobotItem robotItem2 = (models.RobotItem) new2;
                return (robotItem1.id.equals(robotItem2.id));
            case 11:
                models.TradeItem tradeItem1 = (models.TradeItem) old;
                models.TradeItem tradeItem2 = (models.TradeItem) new2;
                return (tradeItem1.id.equals(tradeItem2.id));
            case 12:
                models.SessionInfo sessionInfo1 = (models.SessionInfo) old;
                models.SessionInfo sessionInfo2 = (models.SessionInfo) new2;
                return (sessionInfo1.id.equals(sessionInfo2.id));
            case 13:
                models.CoinItem coinItem1 = (models.CoinItem) old;
                models.CoinItem coinItem2 = (models.CoinItem) new2;
                return (coinItem1.id.equals(coinItem2.id));
            case 14:
                models.WalletTransaction orderRecord1 = (models.WalletTransaction) old;
                models.WalletTransaction orderRecord2 = (models.WalletTransaction) new2;
                return (orderRecord1.id.equals(orderRecord2.id));
            // Reached for every kind not listed above, so an unexpected kind expects
            // StakeHistoryItem and throws ClassCastException on rows of other types.
            default:
                models.StakeHistoryItem stakeHistoryItem1 = (models.StakeHistoryItem) old;
                models.StakeHistoryItem stakeHistoryItem2 = (models.StakeHistoryItem) new2;
                return (stakeHistoryItem1.id.equals(stakeHistoryItem2.id));
        }
    }

    /**
     * Compares references only, so contents count as unchanged just when the same object sits at
     * that position in both lists; a freshly built copy with identical field values reports a
     * change.
     */
    @Override
    public final boolean areContentsTheSame(Object old, Object new2) {
        // The casts do not affect the result, but they make a mismatched element type fail here
        // just as in areItemsTheSame.
        switch (this.kind) {
            case 0:
                models.FeedbackItem feedbackItem1 = (models.FeedbackItem) old;
                models.FeedbackItem feedbackItem2 = (models.FeedbackItem) new2;
                // Example: a FeedbackItem updated in place keeps its reference and returns true;
                // replacing it with a new object holding the same values returns false.
                return (feedbackItem1 == feedbackItem2);
            case 1:
                models.ExchangeRequest exchangeRequest1 = (models.ExchangeRequest) old;
                models.ExchangeRequest exchangeRequest2 = (models.ExchangeRequest) new2;
                return (exchangeRequest1 == exchangeRequest2);
            case 2:
                models.ExchangeRequest exchangeRequest3 = (models.ExchangeRequest) old;
                models.ExchangeRequest exchangeRequest4 = (models.ExchangeRequest) new2;
                return (exchangeRequest3 == exchangeRequest4);
            case 3:
                models.ExchangeRequest exchangeRequest5 = (models.ExchangeRequest) old;
                models.ExchangeRequest exchangeRequest6 = (models.ExchangeRequest) new2;
                return (exchangeRequest5 == exchangeRequest6);
            case 4:
                model.CoinIconResolver coinIconResolver1 = (model.CoinIconResolver) old;
                model.CoinIconResolver coinIconResolver2 = (model.CoinIconResolver) new2;
                return (coinIconResolver1 == coinIconResolver2);
            case 5:
                models.SwapHistoryItem swapHistoryItem1 = (models.SwapHistoryItem) old;
                models.SwapHistoryItem swapHistoryItem2 = (models.SwapHistoryItem) new2;
                return (swapHistoryItem1 == swapHistoryItem2);
            case 6:
                models.SupportTicket supportTicket1 = (models.SupportTicket) old;
                models.SupportTicket supportTicket2 = (models.SupportTicket) new2;
                return (supportTicket1 == supportTicket2);
            case 7:
                models.FaqItem faqItem1 = (models.FaqItem) old;
                models.FaqItem faqItem2 = (models.FaqItem) new2;
                return (faqItem1 == faqItem2);
            case 8:
                models.SelectedItem selectedItem1 = (models.SelectedItem) old;
                models.SelectedItem selectedItem2 = (models.SelectedItem) new2;
                return (selectedItem1 == selectedItem2);
            case 9:
                models.TradeVipOrder tradeVipOrder1 = (models.TradeVipOrder) old;
                models.TradeVipOrder tradeVipOrder2 = (models.TradeVipOrder) new2;
                return (tradeVipOrder1 == tradeVipOrder2);
            case 10:
                models.RobotItem robotItem1 = (models.RobotItem) old;
                models.RobotItem robotItem2 = (models.RobotItem) new2;
                return (robotItem1 == robotItem2);
            case 11:
                models.TradeItem tradeItem1 = (models.TradeItem) old;
                models.TradeItem tradeItem2 = (models.TradeItem) new2;
                return (tradeItem1 == tradeItem2);
            case 12:
                models.SessionInfo sessionInfo1 = (models.SessionInfo) old;
                models.SessionInfo sessionInfo2 = (models.SessionInfo) new2;
                return (sessionInfo1 == sessionInfo2);
            case 13:
                models.CoinItem coinItem1 = (models.CoinItem) old;
                models.CoinItem coinItem2 = (models.CoinItem) new2;
                return (coinItem1 == coinItem2);
            case 14:
                models.WalletTransaction orderRecord1 = (models.WalletTransaction) old;
                models.WalletTransaction orderRecord2 = (models.WalletTransaction) new2;
                return (orderRecord1 == orderRecord2);
            // Default again stands for every kind outside 0 to 14.
            default:
                models.StakeHistoryItem stakeHistoryItem1 = (models.StakeHistoryItem) old;
                models.StakeHistoryItem stakeHistoryItem2 = (models.StakeHistoryItem) new2;
                return (stakeHistoryItem1 == stakeHistoryItem2);
        }
    }
}
