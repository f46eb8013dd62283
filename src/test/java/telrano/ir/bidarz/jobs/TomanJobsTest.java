package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BankAccountsFragment;
import app.callbacks.FinancialTabFragment;
import app.ui.holder.StatusRowHolder;
import app.ui.holder.UserCardViewHolder;

import dialogs.BaseDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityFinancialAccount;
import telrano.ir.bidarz.activities.ActivityFinancialAccounts;
import telrano.ir.bidarz.activities.ActivityFinancialCompensate;
import telrano.ir.bidarz.activities.ActivityFinancialCompensations;
import telrano.ir.bidarz.activities.ActivityFinancialDeposit;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithIdHistory;
import telrano.ir.bidarz.activities.ActivityFinancialTabs;
import telrano.ir.bidarz.activities.ActivityFinancialTransactions;

/** Toman: deposits, bank accounts and cards, withdrawals and transactions. */
public class TomanJobsTest extends ExchangeTest {

    private static final String ACCOUNT = "{\"id\":4,\"img\":\"b.png\",\"bankTitle\":\"Melli\",\"fullName\":\"Ali\","
            + "\"accountNumber\":\"123\",\"cardNumber\":\"6037991234567890\",\"shaba\":\"IR0012\",\"status\":1}";
    private static final String ACCOUNTS = "{\"error\":false,\"results\":[" + ACCOUNT + "]}";

    private final Map<String, String> pathReplies = new HashMap<>();

    /** Replies by path, for screens that send several requests at once; other paths take the queued replies. */
    private void replyTo(String path, String json) {
        if (pathReplies.isEmpty()) server.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String body = pathReplies.get(request.getPath());
                return body != null ? new MockResponse().setHeader("Content-Type", "application/json").setBody(body) : super.dispatch(request);
            }
        });
        pathReplies.put(path, json);
    }

    @Test
    public void addABankCard() throws Exception {
        signIn();
        ActivityFinancialAccount screen = start(ActivityFinancialAccount.class, new Intent());
        screen.cardNumberInput.setText("6037991234567890");
        reply("{\"error\":false,\"results\":{\"accountId\":\"a1\",\"cardNumber\":\"6037-99**-****-7890\",\"owner\":\"Ali\","
                + "\"depositNumber\":\"123\",\"iban\":\"IR0012\",\"status\":1}}");
        assertEquals("Submit", screen.stepOneButton.getText().toString());
        tap(screen.stepOneButton);
        until(() -> screen.step == 2);

        RecordedRequest sent = request();
        assertEquals("/api_v4/financial/newBankAccount/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"cardNumber\":\"6037991234567890\""));
        assertEquals("a1", screen.accountId);
        assertEquals("Ali", screen.detailText2.getText().toString());
    }

    @Test
    public void aShortCardNumberIsRefusedBeforeAnyRequest() throws Exception {
        signIn();
        ActivityFinancialAccount screen = start(ActivityFinancialAccount.class, new Intent());
        screen.cardNumberInput.setText("6037");
        screen.stepOneButton.performClick();

        assertEquals(1, screen.step);
        assertEquals(screen.getString(telrano.ir.bidarz.R.string.entered_data_is_not_valid), screen.bankNameText.getText().toString());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void myBankAccountsAreListed() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":[{\"id\":4,\"img\":\"b.png\",\"bankTitle\":\"Melli\",\"fullName\":\"Ali\","
                + "\"accountNumber\":\"123\",\"cardNumber\":\"6037991234567890\",\"shaba\":\"IR0012\",\"status\":1}]}");
        ActivityFinancialAccounts screen = start(ActivityFinancialAccounts.class, new Intent());
        until(() -> !screen.isLoading);

        assertEquals("/api_v4/financial/bankAccounts/", request().getPath());
        until(() -> screen.accountList.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, screen.accountList.getChildCount());
        UserCardViewHolder row = (UserCardViewHolder) screen.accountList.findViewHolderForAdapterPosition(0);
        assertEquals("Melli", row.nameView.getText().toString());
        assertEquals("123", row.ratingView.getText().toString());
        assertEquals("6037991234567890", row.tradesView.getText().toString());

        tap(row.actionsLayout);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityFinancialAccount.class.getName(), edit.getComponent().getClassName());
        assertEquals("4", edit.getStringExtra("extra_account_id"));
        tap(row.extrasLayout);
        reply("{\"error\":false,\"results\":{}}");
        ((BaseDialog) ShadowDialog.getLatestDialog()).confirm("");
        assertTrue(sent("financial/removeBankAccount/").contains("\"accountId\":\"4\""));
    }

    @Test
    public void withdrawTomanToMyBankAccount() throws Exception {
        signIn();
        replyTo("/api_v4/financial/bankAccounts/", ACCOUNTS);
        replyTo("/api_v4/profile/", "{\"error\":false,\"results\":{\"balance\":900000}}");
        replyTo("/api_v4/financial/init/", "{\"error\":false,\"results\":[{\"section\":\"withdraw\",\"content\":[{\"text\":\"Rules\"}]}]}");
        ActivityFinancialCompensate screen = start(ActivityFinancialCompensate.class, new Intent().putExtra("extra_bank_account_id", "4"));
        until(() -> screen.selectedAccount != null && screen.amount == 900000d && server.getRequestCount() == 3);
        assertEquals("Rules", screen.descriptionText.getText().toString());
        tap(screen.compensateButton);
        assertEquals("900,000", screen.amountInput.getText().toString());

        screen.amountInput.setText("");
        screen.deductedOptionButton.performClick();
        assertEquals("0", screen.amountInput.getText().toString());
        screen.amountInput.setText("500000");
        reply("{\"error\":false,\"message\":\"Registered\"}");
        screen.deductedOptionButton.performClick();
        until(() -> !screen.isLoading);
        RecordedRequest sent;
        do sent = request(); while (!sent.getPath().endsWith("newWithdrawal/"));
        assertTrue(sent.getBody().readUtf8().contains("\"amount\":500000, \"destinationId\":\"4\""));
        assertEquals(ActivityFinancialCompensations.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myWithdrawalsAreListedAndAPendingOneCancelled() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":[{\"id\":9,\"amount\":\"500,000\",\"date\":\"1403/01/02\",\"time\":\"10:00\","
                + "\"dbStatus\":1,\"tracingCode\":\"T-9\"},{\"id\":10,\"amount\":\"20\",\"date\":\"1403/01/02\",\"time\":\"10:00\","
                + "\"dbStatus\":2,\"tracingCode\":\"T-10\"},{\"id\":11,\"amount\":\"30\",\"date\":\"1403/01/02\",\"time\":\"10:00\","
                + "\"dbStatus\":3,\"tracingCode\":\"T-11\"}]}");
        ActivityFinancialCompensations screen = start(ActivityFinancialCompensations.class, new Intent());
        until(() -> !screen.isLoading);
        assertEquals("/api_v4/financial/userWithdrawals/", request().getPath());
        assertEquals(3, screen.compensationAdapter.getItemCount());

        screen.compensationList.measure(0, 0);
        screen.compensationList.layout(0, 0, 1000, 1000);
        assertEquals("500,000 Toman", ((TextView) screen.compensationList.getChildAt(0).findViewById(R.id.detailHeading)).getText().toString());
        assertEquals("Type", ((TextView) screen.compensationList.getChildAt(0).findViewById(R.id.detailTitle)).getText().toString());
        assertEquals("Toman withdrawal", ((TextView) screen.compensationList.getChildAt(0).findViewById(R.id.detailValue)).getText().toString());
        assertEquals("Paid", ((TextView) screen.compensationList.getChildAt(1).findViewById(R.id.detailSubtitle)).getText().toString());
        assertEquals("Cancelled", ((TextView) screen.compensationList.getChildAt(2).findViewById(R.id.detailSubtitle)).getText().toString());
        // A tap on a row shows its details.
        tap(screen.compensationList.getChildAt(1).findViewById(R.id.detailContainer));
        ArrayList<View> shown = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(shown, "20 Toman", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        screen.compensationList.getChildAt(0).findViewById(R.id.detailIcon).performClick();
        reply("{\"error\":false,\"message\":\"Cancelled\"}");
        reply("{\"error\":false,\"results\":[]}");
        ShadowDialog.getLatestDialog().findViewById(R.id.textView5).performClick();
        // The screen then recreates itself to reload, as on a device: its new window needs frames.
        ShadowChoreographer.setPaused(false);
        until(() -> screen.viewModel.session.activity != screen
                && !((ActivityFinancialCompensations) screen.viewModel.session.activity).isLoading);
        RecordedRequest cancel = request();
        assertEquals("/api_v4/financial/cancelWithdraw/", cancel.getPath());
        assertTrue(cancel.getBody().readUtf8().contains("\"id\":\"9\""));
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("/api_v4/financial/userWithdrawals/", request().getPath());
        assertEquals(0, ((ActivityFinancialCompensations) screen.viewModel.session.activity).compensationAdapter.getItemCount());
    }

    @Test
    public void tomanTransactionsAreListed() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":[{\"amount\":\"250,000\",\"date\":\"1403/01/02\",\"time\":\"10:00\",\"io\":\"i\","
                + "\"description\":\"Deposit\"}]}");
        ActivityFinancialTransactions screen = start(ActivityFinancialTransactions.class, new Intent());
        until(() -> !screen.loading);

        assertEquals("/api_v4/financial/userTransactions/", request().getPath());
        screen.transactionsList.measure(0, 0);
        screen.transactionsList.layout(0, 0, 1000, 1000);
        assertEquals(1, screen.transactionsList.getChildCount());
        StatusRowHolder row = (StatusRowHolder) screen.transactionsList.findViewHolderForAdapterPosition(0);
        assertEquals("250,000 Toman", row.labelView.getText().toString());
        assertEquals("Deposit", row.statusView.getText().toString());
        // The report button shows its word beside its mark, and a touch on it asks for the report.
        assertEquals("Report", wordOn(screen.filterButton));
        screen.transactionsList.requestLayout();
        tap(screen.filterButton);
        assertTrue(request().getPath().contains("financial/getReport"));
    }

    private ActivityFinancialDeposit depositScreen() throws Exception {
        signIn();
        replyTo("/api_v4/financial/init/", "{\"error\":false,\"results\":[{\"section\":\"deposit\",\"content\":[{\"text\":\"Pay online\",\"style\":\"title\"}]}]}");
        replyTo("/api_v4/profile/", "{\"error\":false,\"results\":{\"balance\":1000}}");
        ActivityFinancialDeposit screen = start(ActivityFinancialDeposit.class, new Intent());
        until(() -> server.getRequestCount() == 2 && screen.contentGroup.getChildCount() == 1);
        return screen;
    }

    @Test
    public void depositTomanThroughTheGateway() throws Exception {
        ActivityFinancialDeposit screen = depositScreen();
        screen.amountInput.setText("50000");
        tap(screen.secondOptionButton);
        reply("{\"error\":false,\"results\":{\"url\":\"https://pay.example/g1\"}}");
        TextView accept = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_financial_confirm_accept);
        assertEquals(context.getString(R.string.accept_rules_and_pay), accept.getText().toString());
        tap(accept);
        until(() -> !screen.requestInFlight);

        RecordedRequest sent;
        do sent = request(); while (!sent.getPath().endsWith("addBalance/"));
        assertTrue(sent.getBody().readUtf8().contains("\"amount\":50000}"));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://pay.example/g1", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void aDepositUnderFourDigitsIsRefusedBeforeAnyRequest() throws Exception {
        ActivityFinancialDeposit screen = depositScreen();
        screen.app.preferences.edit().putBoolean("app_deposit_rules_visited", true).apply();
        screen.amountInput.setText("500");
        screen.secondOptionButton.performClick();

        assertEquals(screen.getString(R.string.financialDeposit_error_minimum), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void depositIdsAndTheExchangeAccountToCopy() throws Exception {
        signIn();
        replyTo("/api_v4/financial/wireTransfer/init/", "{\"error\":false,\"results\":{\"depositIds\":[{\"status\":2,\"depositId\":\"D-77\","
                + "\"userIban\":\"IR0012\",\"destIban\":\"IR0099\",\"destDepositNumber\":\"55\",\"destOwnerName\":\"Bidarz\","
                + "\"link\":\"https://pay.example/d\",\"statusFa\":\"Active\"}]}}");
        replyTo("/api_v4/financial/wireTransfer/getBankAccounts/", ACCOUNTS);
        ActivityFinancialDepositWithId screen = start(ActivityFinancialDepositWithId.class, new Intent());
        until(() -> !screen.loaded && screen.dialogItems.size() == 1);
        assertEquals(1, screen.itemsAdapter.getItemCount());

        screen.copyButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(2131363388).performClick();
        RecyclerView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_list);
        accounts.measure(0, 0);
        accounts.layout(0, 0, 1000, 1000);
        accounts.getChildAt(0).findViewById(2131361851).performClick();
        assertEquals("IR0012", screen.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void depositIdHistoryIsListed() throws Exception {
        signIn();
        String row = "{\"status\":3,\"paymentId\":\"P-1\",\"userIban\":\"IR0012\",\"referenceNumber\":\"R-1\",\"amount\":150000,\"date\":\"1403/01/02\"}";
        reply("{\"error\":false,\"results\":{\"meta\":{\"totalPage\":2},\"transactions\":[" + String.join(",", Collections.nCopies(15, row)) + "]}}");
        ActivityFinancialDepositWithIdHistory screen = start(ActivityFinancialDepositWithIdHistory.class, new Intent());
        until(() -> !screen.loading);

        assertEquals("/api_v4/financial/wireTransfer/transactions/?pageNumber=1", request().getPath());
        assertEquals(15, screen.historyAdapter.getItemCount());
        // The next page, at the list's end, comes below the first.
        reply("{\"error\":false,\"results\":{\"meta\":{\"totalPage\":2},\"transactions\":[" + row + "]}}");
        screen.historyList.scrollToPosition(14);
        until(() -> !screen.loading && screen.currentPage == 2);
        assertEquals("/api_v4/financial/wireTransfer/transactions/?pageNumber=2", request().getPath());
        assertEquals(16, screen.historyAdapter.getItemCount());
    }

    /** Opens a picker of the offline report and picks the first row of its list (rows click on the view given). */
    private static void pickFirst(BankAccountsFragment report, View picker, int rowView) {
        picker.performClick();
        RecyclerView list = report.dialog.findViewById(2131362259);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(rowView).performClick();
    }

    @Test
    public void reportAnOfflineTransferToTheExchangeAccount() throws Exception {
        signIn();
        replyTo("/api_v4/financial/offlineGetInfo/", "{\"error\":false,\"results\":{\"userBankAccounts\":[" + ACCOUNT + "],"
                + "\"bidarzBankAccounts\":[{\"id\":7,\"img\":\"\",\"bankTitleFa\":\"Saman\",\"fullName\":\"Bidarz\",\"accountNumber\":\"88\","
                + "\"cardNumber\":\"6219\",\"shaba\":\"IR0088\"}],\"types\":{\"2\":\"Card to card\"}}}");
        replyTo("/api_v4/financial/offline/", "{\"error\":false,\"message\":\"Reported\"}");
        replyTo("/api_v4/financial/userTransactions/", "{\"error\":false,\"results\":[{\"amount\":\"300,000\",\"date\":\"1403/01/02\","
                + "\"time\":\"10:00\",\"io\":\"i\",\"description\":\"Card to card\"}]}");
        ActivityFinancialTabs screen = start(ActivityFinancialTabs.class, new Intent().putExtra("tab_index", 1));
        until(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BankAccountsFragment
                && ((BankAccountsFragment) f).paymentTypes.size() == 1));
        BankAccountsFragment report = (BankAccountsFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BankAccountsFragment).findFirst().get();

        report.amountInput.setText("300000");
        pickFirst(report, report.firstPicker, 2131361851);
        pickFirst(report, report.secondPicker, 2131361851);
        pickFirst(report, report.thirdPicker, 2131362641);
        report.fourthPicker.performClick();
        AlertDialog datePicker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cancel", datePicker.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Today", datePicker.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Confirm", datePicker.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        datePicker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog answers its button through the main thread, behind the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        report.fifthPicker.performClick();
        report.dialog.findViewById(R.id.confirmView).performClick();
        assertEquals("Submit", report.addButton.getText().toString());
        Supplier<String> shown = () -> ((TextView) report.firstPicker).getText() + " " + ((TextView) report.secondPicker).getText()
                + " " + ((TextView) report.thirdPicker).getText() + " " + ((TextView) report.fourthPicker).getText();
        String chosen = shown.get();
        tap(report.addButton);
        until(() -> !report.submitting);

        RecordedRequest sent;
        do sent = request(); while (!sent.getPath().endsWith("/offline/"));
        assertTrue(sent.getBody().readUtf8().matches(".*\"amount\":300000.0, \"accountId\":4, \"destination\":7, \"type\":2, \"payTime\":\"1400/01/01-\\d\\d:\\d\\d\"}"));
        assertEquals("Reported", ShadowToast.getTextOfLatestToast());

        // A second transfer is reported with the choices the form still shows.
        assertEquals(chosen, shown.get());
        report.amountInput.setText("200000");
        tap(report.addButton);
        until(() -> !report.submitting);
        do sent = request(); while (!sent.getPath().endsWith("/offline/"));
        assertTrue(sent.getBody().readUtf8().matches(".*\"amount\":200000.0, \"accountId\":4, \"destination\":7, \"type\":2, \"payTime\":\"1400/01/01-\\d\\d:\\d\\d\"}"));

        screen.tabPager.setCurrentItem(2, false);
        until(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FinancialTabFragment
                && ((FinancialTabFragment) f).items.size() == 1));
        RecyclerView reports = ((FinancialTabFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FinancialTabFragment).findFirst().get()).recyclerView;
        reports.measure(0, 0);
        reports.layout(0, 0, 1000, 1000);
        assertEquals("300,000 Toman", ((TextView) reports.getChildAt(0).findViewById(R.id.detailHeading)).getText().toString());
        assertEquals("1403/01/02 10:00", ((TextView) reports.getChildAt(0).findViewById(R.id.detailDate)).getText().toString());
        assertEquals("Type", ((TextView) reports.getChildAt(0).findViewById(R.id.detailTitle)).getText().toString());
        assertEquals("Toman transaction", ((TextView) reports.getChildAt(0).findViewById(R.id.detailValue)).getText().toString());
    }
}
