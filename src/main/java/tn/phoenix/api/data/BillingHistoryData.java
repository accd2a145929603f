/*
 * Models a billing history response: the current payment status, the list of past payments, the
 * subscriptions, and a flag that says whether to show a cancel-help button. Gson fills every field
 * from the server JSON, and the nested classes hold one status, one payment row and one
 * subscription each. The nested classes are inner (non-static) classes, so each instance belongs
 * to an enclosing BillingHistoryData.
 */
package tn.phoenix.api.data;

import android.text.Html;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingHistoryData {

    @Expose
    private PaymentHistoryStatus paymentStatus;
    @Expose
    private List<PaymentHistoryItem> paymentsHistory;
    @Expose
    @SerializedName("NeedCancelHelpBtn")
    private boolean needShowCancelButton;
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

    public class PaymentHistoryStatus {
        @Expose
        private String type;

        public String getType() {
            return type;
        }
    }

    public class PaymentHistoryItem {
        @Expose
        @SerializedName("add_date")
        private String addDate;

        @Expose
        @SerializedName("paid")
        private String paymentDesc;

        @Expose
        private String amount;

        @Expose
        private String status;

        @Expose
        private String processed;

        public String getPaymentDesc() {
            return paymentDesc;
        }

        public String getAmount() {
            // Parses the stored text as HTML on every call and returns only the plain characters,
            // so an entity such as &amp; comes back as &.
            return Html.fromHtml(amount).toString();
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

    public class PaymentSubscriptionsInfo {
        @Expose
        private boolean active;

        @Expose
        private String product;

        @Expose
        @SerializedName("order_to_repeat")
        private String orderId;

        @Expose
        @SerializedName("repeat_at")
        private String repeatAt;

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
