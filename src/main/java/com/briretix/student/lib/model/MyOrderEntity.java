/*
 * Mirrors the orders reply in nested classes: code and obj wrap an ObjBean, whose list holds one
 * ListBean per order. The fields use snake_case names that match the JSON keys. All fields are
 * private with getters, so values arrive only through deserialization.
 */
package com.briretix.student.lib.model;

import java.util.List;

/**
 * A page of the user's orders as the server sends it. Amounts are in cents.
 */
public class MyOrderEntity {
    private int code;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * Stays null when the reply carries no list, since Gson leaves absent fields unset.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String order_sn;
            private String product_name;
            private String payment_method;
            private int quantity;
            /**
             * Integer cents: an order_amount of 1999 means 19.99 in the currency's main unit.
             */
            private int order_amount;
            private int discountAmount;
            private int tcoin_amount;
            private int points;
            private long date_added;
            /** 0 waiting for payment, 2 closed, 3 deleted, 10 paid. */
            private int pay_status;
            /** 4 the student dropped out. */
            private int order_status;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getPayment_method() {
                return payment_method;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getOrder_amount() {
                return order_amount;
            }

            public int getDiscountAmount() {
                return discountAmount;
            }

            public int getTcoin_amount() {
                return tcoin_amount;
            }

            public int getPoints() {
                return points;
            }

            public long getDate_added() {
                return date_added;
            }

            /**
             * Read together with getOrder_status: an order paid (10) can still have order_status
             * 4.
             */
            public int getPay_status() {
                return pay_status;
            }

            public int getOrder_status() {
                return order_status;
            }
        }
    }
}
