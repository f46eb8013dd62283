/*
 * One diff callback class serves many lists: the int type passed to the constructor picks which
 * model class both items are cast to. areItemsTheSame treats two items as the same row when their
 * id fields are equal by equals, and areContentsTheSame treats their contents as unchanged only
 * when both arguments are the very same object. Several type numbers map to the same model class,
 * and any number not matched by a case falls through to ClubCategory. The type is final, so one
 * instance always compares one kind of item.
 */
package app.ui.holder;

import models.BankAccount;
import models.BankTypeItem;
import models.ChatItem;
import models.ChatMessage;
import models.ClubCategory;
import models.ClubDetailsItem;
import models.ClubTransaction;
import models.CoinInfo;
import models.CoinItem;
import models.Compensation;
import models.CurrencyEntry;
import models.ExchangeRequest;
import models.FaqItem;
import models.GiftItem;
import models.CoinItem2;
import models.NotificationItem;
import models.DepositItem;
import app.models.OrderItem2;
import models.OtcHistoryItem;
import models.PickerImageItem;
import app.model.TradeRequest;
import recycler.BaseDiffCallback;

/**
 * Overrides the two comparison methods of BaseDiffCallback; the switch on type in each is the only
 * branching.
 */
public final class DiffCallback extends BaseDiffCallback {

    /**
     * Selects the case used by both methods; it is set once and never changes, so a single
     * instance must only be given items of the class this number maps to.
     */
    public final int type;

    /**
     * Callers pass the number of the model kind they list; no range check happens here, so an
     * unknown number is accepted and later handled by the default branch of each switch.
     */
    public DiffCallback(int i) {
        super();
        this.type = i;
    }

    /**
     * Identity test: both arguments are cast to the class chosen by type and their id fields
     * compared with equals, so two distinct objects carrying the same id count as the same row. A
     * null id on the first item throws a NullPointerException, and an argument of another class
     * throws a ClassCastException.
     */
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // Worked example: with type 9 and two TradeRequest objects whose id fields are equal, case
        // 9 returns true even if every other field differs; with type 4 and two BankAccount
        // objects whose ids differ, case 4 returns false.
        switch (this.type) {
            case 0:
                CoinItem coinItem = (CoinItem) obj;
                CoinItem coinItem2 = (CoinItem) obj2;
                return coinItem.id.equals(coinItem2.id);
            case 1:
                ClubDetailsItem clubDetailsItem = (ClubDetailsItem) obj;
                ClubDetailsItem clubDetailsItem2 = (ClubDetailsItem) obj2;
                return clubDetailsItem.id.equals(clubDetailsItem2.id);
            case 2:
                ClubTransaction clubTransaction = (ClubTransaction) obj;
                ClubTransaction clubTransaction2 = (ClubTransaction) obj2;
                return clubTransaction.id.equals(clubTransaction2.id);
            // Case 3 casts to ClubTransaction just like case 2, so either number can be used for
            // lists of that class.
            case 3:
                ClubTransaction historyRecord = (ClubTransaction) obj;
                ClubTransaction historyRecord2 = (ClubTransaction) obj2;
                return historyRecord.id.equals(historyRecord2.id);
            case 4:
                BankAccount bankAccount = (BankAccount) obj;
                BankAccount bankAccount2 = (BankAccount) obj2;
                return bankAccount.id.equals(bankAccount2.id);
            case 5:
                CurrencyEntry currencyEntry = (CurrencyEntry) obj;
                CurrencyEntry currencyEntry2 = (CurrencyEntry) obj2;
                return currencyEntry.id.equals(currencyEntry2.id);
            case 6:
                FaqItem faqItem = (FaqItem) obj;
                FaqItem faqItem2 = (FaqItem) obj2;
                return faqItem.id.equals(faqItem2.id);
            case 7:
                CoinItem2 prizeItem = (CoinItem2) obj;
                CoinItem2 prizeItem2 = (CoinItem2) obj2;
                return prizeItem.id.equals(prizeItem2.id);
            // Case 8 uses OrderItem2 from the app.models package, and case 9 uses TradeRequest
            // from app.model; the other classes all come from models.
            case 8:
                OrderItem2 orderItem2 = (OrderItem2) obj;
                OrderItem2 orderItem22 = (OrderItem2) obj2;
                return orderItem2.id.equals(orderItem22.id);
            case 9:
                TradeRequest tradeRequest = (TradeRequest) obj;
                TradeRequest tradeRequest2 = (TradeRequest) obj2;
                return tradeRequest.id.equals(tradeRequest2.id);
            // Case 10 compares PickerImageItem ids the same way, so two picker entries that share
            // an id are treated as one row.
            case 10:
                PickerImageItem pickerImageItem = (PickerImageItem) obj;
                PickerImageItem pickerImageItem2 = (PickerImageItem) obj2;
                return pickerImageItem.id.equals(pickerImageItem2.id);
            case 11:
                NotificationItem notificationItem = (NotificationItem) obj;
                NotificationItem notificationItem2 = (NotificationItem) obj2;
                return notificationItem.id.equals(notificationItem2.id);
            // Case 12 compares DepositItem ids; the local names do not reflect the class, so go by
            // the cast.
            case 12:
                DepositItem orderItem = (DepositItem) obj;
                DepositItem orderItem3 = (DepositItem) obj2;
                return orderItem.id.equals(orderItem3.id);
            case 13:
                BankTypeItem bankTypeItem = (BankTypeItem) obj;
                BankTypeItem bankTypeItem2 = (BankTypeItem) obj2;
                return bankTypeItem.id.equals(bankTypeItem2.id);
            // Case 14 repeats the CoinItem comparison of case 0; the same holds for 15 with 5
            // (CurrencyEntry), 18 with 17 (Compensation), 22 with 21 (ExchangeRequest), 26 with 11
            // (NotificationItem) and 27 with 20 (OtcHistoryItem).
            case 14:
                CoinItem coinItem3 = (CoinItem) obj;
                CoinItem coinItem4 = (CoinItem) obj2;
                return coinItem3.id.equals(coinItem4.id);
            case 15:
                CurrencyEntry currencyRate = (CurrencyEntry) obj;
                CurrencyEntry currencyRate2 = (CurrencyEntry) obj2;
                return currencyRate.id.equals(currencyRate2.id);
            case 16:
                CoinInfo coinInfo = (CoinInfo) obj;
                CoinInfo coinInfo2 = (CoinInfo) obj2;
                return coinInfo.id.equals(coinInfo2.id);
            case 17:
                Compensation compensation = (Compensation) obj;
                Compensation compensation2 = (Compensation) obj2;
                return compensation.id.equals(compensation2.id);
            case 18:
                Compensation compensation3 = (Compensation) obj;
                Compensation compensation4 = (Compensation) obj2;
                return compensation3.id.equals(compensation4.id);
            case 19:
                GiftItem giftItem = (GiftItem) obj;
                GiftItem giftItem2 = (GiftItem) obj2;
                return giftItem.id.equals(giftItem2.id);
            case 20:
                OtcHistoryItem otcHistoryItem = (OtcHistoryItem) obj;
                OtcHistoryItem otcHistoryItem2 = (OtcHistoryItem) obj2;
                return otcHistoryItem.id.equals(otcHistoryItem2.id);
            case 21:
                ExchangeRequest exchangeRequest = (ExchangeRequest) obj;
                ExchangeRequest exchangeRequest2 = (ExchangeRequest) obj2;
                return exchangeRequest.id.equals(exchangeRequest2.id);
            case 22:
                ExchangeRequest exchangeRequest3 = (ExchangeRequest) obj;
                ExchangeRequest exchangeRequest4 = (ExchangeRequest) obj2;
                return exchangeRequest3.id.equals(exchangeRequest4.id);
            case 23:
                ClubCategory clubCategory3 = (ClubCategory) obj;
                ClubCategory clubCategory4 = (ClubCategory) obj2;
                return clubCategory3.id.equals(clubCategory4.id);
            case 24:
                ChatMessage chatMessage = (ChatMessage) obj;
                ChatMessage chatMessage2 = (ChatMessage) obj2;
                return chatMessage.id.equals(chatMessage2.id);
            // Case 25 compares ChatItem while case 24 compares ChatMessage; these are separate
            // classes, so lists of each need their own number.
            case 25:
                ChatItem chatItem = (ChatItem) obj;
                ChatItem chatItem2 = (ChatItem) obj2;
                return chatItem.id.equals(chatItem2.id);
            case 26:
                NotificationItem orderSummary = (NotificationItem) obj;
                NotificationItem orderSummary2 = (NotificationItem) obj2;
                return orderSummary.id.equals(orderSummary2.id);
            case 27:
                OtcHistoryItem orderDetail = (OtcHistoryItem) obj;
                OtcHistoryItem orderDetail2 = (OtcHistoryItem) obj2;
                return orderDetail.id.equals(orderDetail2.id);
            // Any type outside 0 to 27, including negative numbers, lands here and compares
            // ClubCategory ids, the same as case 23, so a mistyped number fails with a
            // ClassCastException only when the items are not ClubCategory.
            default:
                ClubCategory clubCategory = (ClubCategory) obj;
                ClubCategory clubCategory2 = (ClubCategory) obj2;
                return clubCategory.id.equals(clubCategory2.id);
        }
    }

    /**
     * Content test: both arguments are cast to the class picked by type, then compared with ==, so
     * it returns true only when they are the same instance; no fields are read, so a null id
     * cannot throw here, but a wrong class still throws on the cast.
     */
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        // Worked example: with type 19, a GiftItem replaced by a freshly built GiftItem holding
        // identical values returns false, so the row is reported as changed; passing the same
        // object twice returns true.
        switch (this.type) {
            // The case numbers and classes here must stay in step with areItemsTheSame, otherwise
            // one type would match ids on one class and cast contents to another.
            case 0:
                CoinItem coinItem = (CoinItem) obj;
                CoinItem coinItem2 = (CoinItem) obj2;
                return coinItem == coinItem2;
            case 1:
                ClubDetailsItem clubDetailsItem = (ClubDetailsItem) obj;
                ClubDetailsItem clubDetailsItem2 = (ClubDetailsItem) obj2;
                return clubDetailsItem == clubDetailsItem2;
            case 2:
                ClubTransaction clubTransaction = (ClubTransaction) obj;
                ClubTransaction clubTransaction2 = (ClubTransaction) obj2;
                return clubTransaction == clubTransaction2;
            case 3:
                ClubTransaction historyRecord = (ClubTransaction) obj;
                ClubTransaction historyRecord2 = (ClubTransaction) obj2;
                return historyRecord == historyRecord2;
            case 4:
                BankAccount bankAccount = (BankAccount) obj;
                BankAccount bankAccount2 = (BankAccount) obj2;
                return bankAccount == bankAccount2;
            case 5:
                CurrencyEntry currencyEntry = (CurrencyEntry) obj;
                CurrencyEntry currencyEntry2 = (CurrencyEntry) obj2;
                return currencyEntry == currencyEntry2;
            case 6:
                FaqItem faqItem = (FaqItem) obj;
                FaqItem faqItem2 = (FaqItem) obj2;
                return faqItem == faqItem2;
            case 7:
                CoinItem2 prizeItem = (CoinItem2) obj;
                CoinItem2 prizeItem2 = (CoinItem2) obj2;
                return prizeItem == prizeItem2;
            case 8:
                OrderItem2 orderItem2 = (OrderItem2) obj;
                OrderItem2 orderItem22 = (OrderItem2) obj2;
                return orderItem2 == orderItem22;
            // Cases 8 and 9 also cast before comparing, so a list of the wrong class fails here
            // just as in areItemsTheSame.
            case 9:
                TradeRequest tradeRequest = (TradeRequest) obj;
                TradeRequest tradeRequest2 = (TradeRequest) obj2;
                return tradeRequest == tradeRequest2;
            case 10:
                PickerImageItem pickerImageItem = (PickerImageItem) obj;
                PickerImageItem pickerImageItem2 = (PickerImageItem) obj2;
                return pickerImageItem == pickerImageItem2;
            case 11:
                NotificationItem notificationItem = (NotificationItem) obj;
                NotificationItem notificationItem2 = (NotificationItem) obj2;
                return notificationItem == notificationItem2;
            case 12:
                DepositItem orderItem = (DepositItem) obj;
                DepositItem orderItem3 = (DepositItem) obj2;
                return orderItem == orderItem3;
            case 13:
                BankTypeItem bankTypeItem = (BankTypeItem) obj;
                BankTypeItem bankTypeItem2 = (BankTypeItem) obj2;
                return bankTypeItem == bankTypeItem2;
            case 14:
                CoinItem coinItem3 = (CoinItem) obj;
                CoinItem coinItem4 = (CoinItem) obj2;
                return coinItem3 == coinItem4;
            case 15:
                CurrencyEntry currencyRate = (CurrencyEntry) obj;
                CurrencyEntry currencyRate2 = (CurrencyEntry) obj2;
                return currencyRate == currencyRate2;
            case 16:
                CoinInfo coinInfo = (CoinInfo) obj;
                CoinInfo coinInfo2 = (CoinInfo) obj2;
                return coinInfo == coinInfo2;
            case 17:
                Compensation compensation = (Compensation) obj;
                Compensation compensation2 = (Compensation) obj2;
                return compensation == compensation2;
            case 18:
                Compensation compensation3 = (Compensation) obj;
                Compensation compensation4 = (Compensation) obj2;
                return compensation3 == compensation4;
            case 19:
                GiftItem giftItem = (GiftItem) obj;
                GiftItem giftItem2 = (GiftItem) obj2;
                return giftItem == giftItem2;
            case 20:
                OtcHistoryItem otcHistoryItem = (OtcHistoryItem) obj;
                OtcHistoryItem otcHistoryItem2 = (OtcHistoryItem) obj2;
                return otcHistoryItem == otcHistoryItem2;
            case 21:
                ExchangeRequest exchangeRequest = (ExchangeRequest) obj;
                ExchangeRequest exchangeRequest2 = (ExchangeRequest) obj2;
                return exchangeRequest == exchangeRequest2;
            case 22:
                ExchangeRequest exchangeRequest3 = (ExchangeRequest) obj;
                ExchangeRequest exchangeRequest4 = (ExchangeRequest) obj2;
                return exchangeRequest3 == exchangeRequest4;
            case 23:
                ClubCategory clubCategory3 = (ClubCategory) obj;
                ClubCategory clubCategory4 = (ClubCategory) obj2;
                return clubCategory3 == clubCategory4;
            case 24:
                ChatMessage chatMessage = (ChatMessage) obj;
                ChatMessage chatMessage2 = (ChatMessage) obj2;
                return chatMessage == chatMessage2;
            case 25:
                ChatItem chatItem = (ChatItem) obj;
                ChatItem chatItem2 = (ChatItem) obj2;
                return chatItem == chatItem2;
            case 26:
                NotificationItem orderSummary = (NotificationItem) obj;
                NotificationItem orderSummary2 = (NotificationItem) obj2;
                return orderSummary == orderSummary2;
            case 27:
                OtcHistoryItem orderDetail = (OtcHistoryItem) obj;
                OtcHistoryItem orderDetail2 = (OtcHistoryItem) obj2;
                return orderDetail == orderDetail2;
            // Mirrors the default in areItemsTheSame: every unmatched type casts both items to
            // ClubCategory before the reference comparison; casting null succeeds, so two nulls
            // compare as equal here.
            default:
                ClubCategory clubCategory = (ClubCategory) obj;
                ClubCategory clubCategory2 = (ClubCategory) obj2;
                return clubCategory == clubCategory2;
        }
    }
}
