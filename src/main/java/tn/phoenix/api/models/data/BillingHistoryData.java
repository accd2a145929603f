/*
 * Gson model of billing history: a list of past payments, a payment status, a list of subscription
 * records and a flag for a cancel-help button. The three nested types only carry values.
 * PaymentHistoryItem is the one that transforms data, turning its amount from HTML into plain text
 * on each call. Lists are returned as held, without copying.
 */
package tn.phoenix.api.models.data;

import android.text.Html;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingHistoryData {

    @Expose
    private List<PaymentHistoryItem> paymentsHistory;
    /**
     * The server key is "NeedCancelHelpBtn", not the field name. The boolean stays false when the
     * key is absent.
     */
    @SerializedName("NeedCancelHelpBtn")
    @Expose
    private boolean needShowCancelButton;
    @Expose
    private PaymentHistoryStatus paymentStatus;
    @Expose
    private List<PaymentSubscriptionsInfo> subscriptions;


    public List<PaymentHistoryItem> getPaymentHistory() {
        return paymentsHistory;
    }

    public PaymentHistoryStatus getPaymentStatus() {
        return paymentStatus;
    }

    public List<PaymentSubscriptionsInfo> getSubscriptions() {
        return subscriptions;
    }

    public boolean isNeedShowCancelButton() {
        return needShowCancelButton;
    }

    public class PaymentHistoryItem {

        @Expose
        @SerializedName("add_date")
        private String addDate;
        @Expose
        private String amount;
        @Expose
        private String processed;
        /**
         * The payment description is read from the "paid" key, not from a key named after the
         * field.
         */
        @SerializedName("paid")
        @Expose
        private String paymentDesc;
        @Expose
        private String status;

        public String getPaymentDesc() {
            return paymentDesc;
        }

        /**
         * amount may contain HTML markup or entities. Html.fromHtml renders it to plain text, e.g.
         * "10&euro;" becomes "10€".
         */
        public String getAmount() {
            // Html.fromHtml returns a Spanned, and toString drops the spans so only the text is
            // kept.
            CharSequence sequence = Html.fromHtml(amount);
            return sequence.toString();
        }

        public String getStatus() {
            return status;
        }

        public String getAddDate() {
            return addDate;
        }

        public String getProcessed() {
            return processed;
        }

    }

    public class PaymentHistoryStatus {

        @Expose
        private String type;

        public String getType() {
            return type;
        }
    }

    public class PaymentSubscriptionsInfo {

        /**
         * repeatAt is stored as an unparsed string.
         */
        @SerializedName("repeat_at")
        @Expose
        private String repeatAt;
        @Expose
        private boolean active;
        @Expose
        private String product;
        /**
         * The order id is read from the "order_to_repeat" key.
         */
        @SerializedName("order_to_repeat")
        @Expose
        private String orderId;


        public String getRepeatAt() {
            return repeatAt;
        }

        public boolean isActive() {
            return active;
        }

        public String getProduct() {
            return product;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
