package app.ui.holder;

public final class ItemDiffCallback extends recycler.BaseDiffCallback {

    public final int kind;

    public ItemDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean areItemsTheSame(Object old, Object new2) {
        switch (this.kind) {
            case 0:
                model.FeedbackItem feedbackItem1 = (model.FeedbackItem) old;
                model.FeedbackItem feedbackItem2 = (model.FeedbackItem) new2;
                return (feedbackItem1.id.equals(feedbackItem2.id));
            case 1:
                model.ExchangeRequest exchangeRequest1 = (model.ExchangeRequest) old;
                model.ExchangeRequest exchangeRequest2 = (model.ExchangeRequest) new2;
                return (exchangeRequest1.id.equals(exchangeRequest2.id));
            case 2:
                model.ExchangeRequest exchangeRequest3 = (model.ExchangeRequest) old;
                model.ExchangeRequest exchangeRequest4 = (model.ExchangeRequest) new2;
                return (exchangeRequest3.id.equals(exchangeRequest4.id));
            case 3:
                model.ExchangeRequest exchangeRequest5 = (model.ExchangeRequest) old;
                model.ExchangeRequest exchangeRequest6 = (model.ExchangeRequest) new2;
                return (exchangeRequest5.id.equals(exchangeRequest6.id));
            case 4:
                model.CoinIconResolver coinIconResolver1 = (model.CoinIconResolver) old;
                model.CoinIconResolver coinIconResolver2 = (model.CoinIconResolver) new2;
                return (coinIconResolver1.id.equals(coinIconResolver2.id));
            case 5:
                model.SwapHistoryItem swapHistoryItem1 = (model.SwapHistoryItem) old;
                model.SwapHistoryItem swapHistoryItem2 = (model.SwapHistoryItem) new2;
                return (swapHistoryItem1.id.equals(swapHistoryItem2.id));
            case 6:
                model.SupportTicket supportTicket1 = (model.SupportTicket) old;
                model.SupportTicket supportTicket2 = (model.SupportTicket) new2;
                return (supportTicket1.id.equals(supportTicket2.id));
            case 7:
                model.FaqItem faqItem1 = (model.FaqItem) old;
                model.FaqItem faqItem2 = (model.FaqItem) new2;
                return (faqItem1.id.equals(faqItem2.id));
            case 8:
                model.SelectedItem selectedItem1 = (model.SelectedItem) old;
                model.SelectedItem selectedItem2 = (model.SelectedItem) new2;
                return (selectedItem1.id.equals(selectedItem2.id));
            case 9:
                model.TradeVipOrder tradeVipOrder1 = (model.TradeVipOrder) old;
                model.TradeVipOrder tradeVipOrder2 = (model.TradeVipOrder) new2;
                return (tradeVipOrder1.id.equals(tradeVipOrder2.id));
            case 10:
                model.RobotItem robotItem1 = (model.RobotItem) old;
                model.RobotItem robotItem2 = (model.RobotItem) new2;
                return (robotItem1.id.equals(robotItem2.id));
            case 11:
                model.TradeItem tradeItem1 = (model.TradeItem) old;
                model.TradeItem tradeItem2 = (model.TradeItem) new2;
                return (tradeItem1.id.equals(tradeItem2.id));
            case 12:
                model.SessionInfo sessionInfo1 = (model.SessionInfo) old;
                model.SessionInfo sessionInfo2 = (model.SessionInfo) new2;
                return (sessionInfo1.id.equals(sessionInfo2.id));
            case 13:
                model.CoinItem coinItem1 = (model.CoinItem) old;
                model.CoinItem coinItem2 = (model.CoinItem) new2;
                return (coinItem1.id.equals(coinItem2.id));
            case 14:
                model.OrderRecord orderRecord1 = (model.OrderRecord) old;
                model.OrderRecord orderRecord2 = (model.OrderRecord) new2;
                return (orderRecord1.id.equals(orderRecord2.id));
            default:
                model.StakeHistoryItem stakeHistoryItem1 = (model.StakeHistoryItem) old;
                model.StakeHistoryItem stakeHistoryItem2 = (model.StakeHistoryItem) new2;
                return (stakeHistoryItem1.id.equals(stakeHistoryItem2.id));
        }
    }

    @Override
    public final boolean areContentsTheSame(Object old, Object new2) {
        switch (this.kind) {
            case 0:
                model.FeedbackItem feedbackItem1 = (model.FeedbackItem) old;
                model.FeedbackItem feedbackItem2 = (model.FeedbackItem) new2;
                return (feedbackItem1 == feedbackItem2);
            case 1:
                model.ExchangeRequest exchangeRequest1 = (model.ExchangeRequest) old;
                model.ExchangeRequest exchangeRequest2 = (model.ExchangeRequest) new2;
                return (exchangeRequest1 == exchangeRequest2);
            case 2:
                model.ExchangeRequest exchangeRequest3 = (model.ExchangeRequest) old;
                model.ExchangeRequest exchangeRequest4 = (model.ExchangeRequest) new2;
                return (exchangeRequest3 == exchangeRequest4);
            case 3:
                model.ExchangeRequest exchangeRequest5 = (model.ExchangeRequest) old;
                model.ExchangeRequest exchangeRequest6 = (model.ExchangeRequest) new2;
                return (exchangeRequest5 == exchangeRequest6);
            case 4:
                model.CoinIconResolver coinIconResolver1 = (model.CoinIconResolver) old;
                model.CoinIconResolver coinIconResolver2 = (model.CoinIconResolver) new2;
                return (coinIconResolver1 == coinIconResolver2);
            case 5:
                model.SwapHistoryItem swapHistoryItem1 = (model.SwapHistoryItem) old;
                model.SwapHistoryItem swapHistoryItem2 = (model.SwapHistoryItem) new2;
                return (swapHistoryItem1 == swapHistoryItem2);
            case 6:
                model.SupportTicket supportTicket1 = (model.SupportTicket) old;
                model.SupportTicket supportTicket2 = (model.SupportTicket) new2;
                return (supportTicket1 == supportTicket2);
            case 7:
                model.FaqItem faqItem1 = (model.FaqItem) old;
                model.FaqItem faqItem2 = (model.FaqItem) new2;
                return (faqItem1 == faqItem2);
            case 8:
                model.SelectedItem selectedItem1 = (model.SelectedItem) old;
                model.SelectedItem selectedItem2 = (model.SelectedItem) new2;
                return (selectedItem1 == selectedItem2);
            case 9:
                model.TradeVipOrder tradeVipOrder1 = (model.TradeVipOrder) old;
                model.TradeVipOrder tradeVipOrder2 = (model.TradeVipOrder) new2;
                return (tradeVipOrder1 == tradeVipOrder2);
            case 10:
                model.RobotItem robotItem1 = (model.RobotItem) old;
                model.RobotItem robotItem2 = (model.RobotItem) new2;
                return (robotItem1 == robotItem2);
            case 11:
                model.TradeItem tradeItem1 = (model.TradeItem) old;
                model.TradeItem tradeItem2 = (model.TradeItem) new2;
                return (tradeItem1 == tradeItem2);
            case 12:
                model.SessionInfo sessionInfo1 = (model.SessionInfo) old;
                model.SessionInfo sessionInfo2 = (model.SessionInfo) new2;
                return (sessionInfo1 == sessionInfo2);
            case 13:
                model.CoinItem coinItem1 = (model.CoinItem) old;
                model.CoinItem coinItem2 = (model.CoinItem) new2;
                return (coinItem1 == coinItem2);
            case 14:
                model.OrderRecord orderRecord1 = (model.OrderRecord) old;
                model.OrderRecord orderRecord2 = (model.OrderRecord) new2;
                return (orderRecord1 == orderRecord2);
            default:
                model.StakeHistoryItem stakeHistoryItem1 = (model.StakeHistoryItem) old;
                model.StakeHistoryItem stakeHistoryItem2 = (model.StakeHistoryItem) new2;
                return (stakeHistoryItem1 == stakeHistoryItem2);
        }
    }
}
