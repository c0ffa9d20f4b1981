/*
 * Binds pages of order entries into RecyclerView rows: name, time, quantity, a status with its
 * action buttons, and a price line whose layout depends on payment type and points.
 * onBindViewHolder first picks the status text and which of pay, cancel and delete are visible
 * from pay_status, then lets an order_status of 4 override that, then fills price and points. Taps
 * on the pay, cancel, delete and item_rl views carry their row position as a tag, and onClick
 * passes that position with the view id to the registered ClickListener. setData appends rather
 * than replaces, so callers clear first when reloading.
 */
package com.briretix.student.lib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.MyOrderEntity;
import com.briretix.student.lib.util.ConstDef;
import com.briretix.student.lib.util.Res;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener  {

    public ArrayList<MyOrderEntity.ObjBean.ListBean> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * These values match the literal codes tested in onBindViewHolder: pay_status 0, 2, 3 and 10
     * (0x0A), and order_status 4 for DROP_OUT.
     */
    public static final int WAITING_PAY_ORDER = 0x00; //待付款订单
    public static final int CANCLE_ORDER = 0x02; //已取消订单
    public static final int FINISHI_ORDER = 0x0A; //已完成订单
    public static final int DELETE_ORDER = 0x03; //回收站订单
    public static final int DROP_OUT = 0x04;        //退学订单

    public MyOrderAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends to the entries already held, keeping any duplicates, then refreshes the whole list.
     */
    public void setData(List<MyOrderEntity.ObjBean.ListBean> bienList) {
        dataList.addAll(bienList);
        notifyDataSetChanged();
    }

    public ArrayList<MyOrderEntity.ObjBean.ListBean> getData(){
        return dataList;
    }

    /**
     * Empties the list without notifying; the view updates at the next setData call or other
     * notify.
     */
    public void clearData() {
        dataList.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_order_item_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        MyOrderEntity.ObjBean.ListBean listBean = dataList.get(i);
        holder.orderName.setText(listBean.getProduct_name());
        holder.orderTime.setText(TimeUtil.format(listBean.getDate_added(),TimeUtil.formatStringYMDHM_POINT));
        holder.order_quaitity.setText("x"+listBean.getQuantity());
        holder.divider.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // Reset first because case 3 hides the row, and a recycled holder would otherwise stay
        // hidden.
        holder.itemView.setVisibility(View.VISIBLE);
        // Each case sets the status text and color and shows only the actions that status allows:
        // pay and cancel for 0, delete for 2, none for 10.
        switch (listBean.getPay_status()) {
            case 0://待付款

                holder.instanlyPay.setVisibility(View.VISIBLE);
                holder.cancleOrder.setVisibility(View.VISIBLE);
                holder.deleteOrder.setVisibility(View.GONE);
                holder.orderStatus.setText(mContext.getResources().getString(R.string.waiting_pay_order));
                holder.orderStatus.setTextColor(Color.parseColor("#FE5250"));
                holder.divider.setVisibility(View.VISIBLE);
                break;

            case 2:
                holder.orderStatus.setText(mContext.getResources().getString(R.string.close_order));
                holder.deleteOrder.setVisibility(View.VISIBLE);
                holder.instanlyPay.setVisibility(View.GONE);
                holder.cancleOrder.setVisibility(View.GONE);
                holder.orderStatus.setTextColor(Color.parseColor("#999999"));
                holder.divider.setVisibility(View.VISIBLE);
                break;

            case 3://已删除
                // A status-3 row is hidden; its text is still set but not seen.
                holder.itemView.setVisibility(View.GONE);
                holder.orderStatus.setText(mContext.getResources().getString(R.string.delete_order));
                holder.orderStatus.setTextColor(Color.parseColor("#999999"));
                holder.divider.setVisibility(View.VISIBLE);
                break;
            case 10://支付成功
                holder.orderStatus.setText(mContext.getResources().getString(R.string.payed_order));
                holder.cancleOrder.setVisibility(View.GONE);
                holder.instanlyPay.setVisibility(View.GONE);
                holder.deleteOrder.setVisibility(View.GONE);
                holder.orderStatus.setTextColor(Color.parseColor("#999999"));
                holder.divider.setVisibility(View.GONE);
                break;
        }
        // Checked after the switch so that an order_status of 4 overrides any pay_status text and
        // hides all three actions.
        if (listBean.getOrder_status() == 4){
            holder.orderStatus.setText(mContext.getResources().getString(R.string.drop_out));
            holder.cancleOrder.setVisibility(View.GONE);
            holder.instanlyPay.setVisibility(View.GONE);
            holder.deleteOrder.setVisibility(View.GONE);
            holder.orderStatus.setTextColor(Color.parseColor("#999999"));
            holder.divider.setVisibility(View.GONE);
        }
        //代币支付
        if (listBean.getPayment_method() != null&&listBean.getPayment_method().indexOf("TCOIN")==0) {
            // This branch runs only when the payment method string starts with TCOIN; a null
            // method falls to the else branch, which uses order_amount instead of tcoin_amount.
            int orderPrice = listBean.getTcoin_amount();
            int points = listBean.getPoints();
            // A zero or negative amount shows no price: with no points it shows the free text,
            // otherwise the points count followed by the my_record string, and the price icon is
            // hidden.
            if (orderPrice<=0) {
                if (points == 0) {
                    holder.tv_jifen.setText(mContext.getResources().getString(R.string.shop_free));
                    holder.orderPrice.setText("");
                  } else {
                    holder.tv_jifen.setText(points+mContext.getResources().getString(R.string.my_record));
                    holder.orderPrice.setText("");
                    // Replaces the plain text just set with a copy whose my_record suffix is sized
                    // to Res.dp2px(mContext, 12f).
                    holder.tv_jifen.setText(getTextPartTextSize(points + mContext.getResources().getString(R.string.my_record), mContext.getResources().getString(R.string.my_record), Res.dp2px(mContext, 12f)));
                  }
                holder.priceIcon.setVisibility(View.GONE);
            } else {
                // A positive amount shows the converted money string with the price icon; points,
                // if any, follow as a plus sign, the count and the suffix, so 20 points gives +20
                // then the my_record string.
                String s = ConstDef.converMoneyToString(orderPrice);
                 if (points == 0) {
                     holder.orderPrice.setText(s );
                     holder.tv_jifen.setText("");
                   }else {
                      holder.orderPrice.setText(s);
                      holder.tv_jifen.setText("+" + points + mContext.getResources().getString(R.string.my_record));
                     holder.tv_jifen.setText(getTextPartTextSize("+" + points + mContext.getResources().getString(R.string.my_record), mContext.getResources().getString(R.string.my_record), Res.dp2px(mContext, 12f)));
                    }
                holder.priceIcon.setVisibility(View.VISIBLE);
            }

        }
        //人民币
        else {
            int orderPrice = listBean.getOrder_amount();
            int points = listBean.getPoints();
            if (orderPrice<=0) {
                if (points == 0) {
                    holder.tv_jifen.setText(mContext.getResources().getString(R.string.shop_free));
                    holder.orderPrice.setText("");
                } else {
                    holder.tv_jifen.setText(points + mContext.getResources().getString(R.string.my_record));
                    holder.orderPrice.setText("");
                    holder.tv_jifen.setText(getTextPartTextSize(points + mContext.getResources().getString(R.string.my_record), mContext.getResources().getString(R.string.my_record), Res.dp2px(mContext, 12f)));
                }

            } else {
                // Same layout as above, except that the yuan string follows the amount and is
                // shrunk the same way as the points suffix.
                String s = ConstDef.converMoneyToString(orderPrice);
                if (points == 0) {
                    holder.orderPrice.setText(s + mContext.getResources().getString(R.string.yuan));
                    holder.tv_jifen.setText("");
                    holder.orderPrice.setText(getTextPartTextSize(s + mContext.getResources().getString(R.string.yuan), mContext.getResources().getString(R.string.yuan), Res.dp2px(mContext, 12f)));
                } else {
                    holder.orderPrice.setText(s + mContext.getResources().getString(R.string.yuan));
                    holder.orderPrice.setText(getTextPartTextSize(s + mContext.getResources().getString(R.string.yuan), mContext.getResources().getString(R.string.yuan), Res.dp2px(mContext, 12f)));
                    holder.tv_jifen.setText("+" + points + mContext.getResources().getString(R.string.my_record));
                    holder.tv_jifen.setText(getTextPartTextSize("+" + points + mContext.getResources().getString(R.string.my_record), mContext.getResources().getString(R.string.my_record), Res.dp2px(mContext, 12f)));
                }
            }
            // The price icon is hidden for every non-TCOIN payment, whatever the amount.
            holder.priceIcon.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(this);
        holder.cancleOrder.setOnClickListener(this);
        holder.instanlyPay.setOnClickListener(this);
        holder.deleteOrder.setOnClickListener(this);
        // All five views share this adapter as listener, but only the four below get a position
        // tag, and onClick acts only on those four ids.
        holder.itemRl.setOnClickListener(this);

        holder.cancleOrder.setTag(R.id.tag_position, i);
        holder.instanlyPay.setTag(R.id.tag_position, i);
        holder.deleteOrder.setTag(R.id.tag_position, i);
        holder.itemRl.setTag(R.id.tag_position, i);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Must be set before any tap reaches onClick, which calls it without a null check.
     */
    ClickListener mlistener;
    public void setListener(ClickListener listener){
        mlistener = listener;
    }
    public interface ClickListener{
        void onClick(int position,int id);
    }
    @Override
    public void onClick(View v) {
        // The position comes from the tag set in onBindViewHolder; the id passed on is the same
        // constant the case matched.
        switch (v.getId()){
            case R.id.instanly_pay:
                mlistener.onClick((int)  v.getTag(R.id.tag_position),R.id.instanly_pay);
                break;

            case R.id.cancle_order_tv:
                mlistener.onClick((int) v.getTag(R.id.tag_position),R.id.cancle_order_tv);
                break;

            case R.id.delete_order_tv:
                mlistener.onClick((int)v.getTag(R.id.tag_position),R.id.delete_order_tv);
                break;
            case R.id.item_rl:
                mlistener.onClick((int)v.getTag(R.id.tag_position),R.id.item_rl);
                break;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orderName, orderTime, orderStatus, cancleOrder, instanlyPay, deleteOrder, orderPrice,tv_jifen,order_quaitity;
        RelativeLayout itemRl;
        ImageView priceIcon;
        View divider;
        public MyViewHolder(View view) {
            super(view);
            orderStatus = view.findViewById(R.id.order_status_tv);
            orderName = view.findViewById(R.id.order_name_tv);
            orderTime = view.findViewById(R.id.order_time_tv);
            cancleOrder = view.findViewById(R.id.cancle_order_tv);
            deleteOrder = view.findViewById(R.id.delete_order_tv);
            instanlyPay = view.findViewById(R.id.instanly_pay);
            orderPrice = view.findViewById(R.id.order_price);
            itemRl = view.findViewById(R.id.item_rl);
            priceIcon = view.findViewById(R.id.price_icon);
            tv_jifen = view.findViewById(R.id.price_unit);
            order_quaitity = view.findViewById(R.id.order_quaitity);
            divider = view.findViewById(R.id.divider);
        }
    }

    /**
     * Returns strFullString with its first occurrence of strPart drawn at the given size; the size
     * is read as pixels because the dip flag is false. For +20 followed by a two-character suffix,
     * start is 3 and the span covers indices 3 to 5.
     */
    public static SpannableString getTextPartTextSize(String strFullString, String strPart, int size) {
        int start = strFullString.indexOf(strPart);
        SpannableString spannableString = new SpannableString(strFullString);
        // If strPart is not found, the text is returned without any span.
        if (start >= 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(size, false), start, start + strPart.length(), 0x21);
        }
        return spannableString;
    }
}
