/*
 * Shows one order received as JSON in the fragment_param_info argument, formats its amounts from
 * integer cents, and shows pay, cancel or delete buttons according to payment status. Cancel and
 * delete requests go to DataService, and their results come back as broadcasts to a receiver that
 * is registered in onCreateView and unregistered in onDestroyView. Paying opens PayPopWindowNew,
 * and its result returns the same way. waitingToDelete records a cancel that succeeded on this
 * screen, so the same button then deletes.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.MyOrderEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.PayPopWindowNew;
import com.briretix.student.lib.view.alertDialog;
import com.briretix.util.TimeUtil;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class OrderDetailFragment extends BaseFragment implements View.OnClickListener{
    View view;
    RelativeLayout payRl,cancleRl;
    TextView orderStatus,cancelTv;
    Context mContext;
    MyOrderEntity.ObjBean.ListBean listBean;
    BroadcastReceiver receiver;
    /**
     * Set only by the cancel-success broadcast, because listBean is not updated and still reports
     * pay status 0 after a cancel.
     */
    boolean waitingToDelete = false;
    ImageView imageStatus;
    RelativeLayout rlBottom;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_detail_layout,container,false);
        mContext = getActivity();
        Bundle arguments = getArguments();
        // Gson parses this string into listBean inside initView, and everything on screen is
        // derived from it.
        String string = arguments.getString("fragment_param_info");
        initView(view,string);
        initBroadCast();
        return view;
    }

    private void initView(View view,String order) {
        //底部layout
        payRl = view.findViewById(R.id.pay_order_rl);
        cancleRl =  view.findViewById(R.id.cancle_order_rl);
        orderStatus =  view.findViewById(R.id.order_status_tv);
        imageStatus = view.findViewById(R.id.image_status);
        rlBottom = view.findViewById(R.id.rlBottom);

        //上方布局
        TextView courseNameTv =  view.findViewById(R.id.course_name_tv);
        TextView orderPriceTv= view.findViewById(R.id.order_price_tv);
        TextView orderPriceJifen= view.findViewById(R.id.order_price_jifen);
        RelativeLayout discountRl =  view.findViewById(R.id.discount_rl);
        TextView discountTv =  view.findViewById(R.id.discount_tv);
        TextView realPayTv =  view.findViewById(R.id.real_pay_tv);
        TextView realPayJifen =  view.findViewById(R.id.real_pay_jifen);
        TextView createTimeTv =  view.findViewById(R.id.create_time_tv);
        TextView orderNumTv =  view.findViewById(R.id.order_num_tv);
        ImageView orderPriceIcon = view.findViewById(R.id.order_price_icon);
        ImageView discountIcon = view.findViewById(R.id.discount_icon);
        ImageView realPayIcon = view.findViewById(R.id.real_pay_icon);
        cancelTv= view.findViewById(R.id.cancel_tv);


        // Both bottom buttons go to onClick, which decides what to do from listBean and
        // waitingToDelete.
        payRl.setOnClickListener(this);
        cancleRl.setOnClickListener(this);



        Gson gson = new Gson();
        listBean = gson.fromJson(order, MyOrderEntity.ObjBean.ListBean.class);
        //赋值
        courseNameTv.setText(listBean.getProduct_name());

        //适配tcoin
        if(listBean.getPayment_method() != null &&
                listBean.getPayment_method().indexOf("TCOIN")==0){
            // Taken when the payment method starts with "TCOIN". Amounts are then shown without
            // the yuan suffix, and the discount row is hidden.
            int tcoin_amount =  listBean.getTcoin_amount();
            int points =  listBean.getPoints();
            // A zero or negative coin amount hides the price icon and shows either free or the
            // points only.
            if (tcoin_amount <= 0) {
                orderPriceIcon.setVisibility(View.INVISIBLE);
                if(points == 0){
                    orderPriceTv.setText(mContext.getResources().getString(R.string.shop_free));
                }else{
                    orderPriceTv.setText(points+mContext.getResources().getString(R.string.my_record));
                }
            } else {
                // Cents are converted to whole units using the default-locale NumberFormat; for
                // example, 1550 shows as "15.5".
                String format = NumberFormat.getInstance().format((float) tcoin_amount / 100);
                if(points == 0){
                    orderPriceTv.setText(format);
                }else{
                    orderPriceTv.setText(format);
                    orderPriceJifen.setText("+"+points+mContext.getResources().getString(R.string.my_record));
                }
            }
            discountRl.setVisibility(View.GONE);
            if(points == 0){
                realPayTv.setText(NumberFormat.getInstance().format((float) tcoin_amount / 100));
            }else{
                realPayTv.setText(NumberFormat.getInstance().format((float) tcoin_amount / 100));
                realPayJifen.setText("+"+points+mContext.getResources().getString(R.string.my_record));
            }
        }else{//非tcoin
            //原价
            int order_amount = listBean.getOrder_amount() + listBean.getDiscountAmount();
            int points = listBean.getPoints();
            // order_amount is the undiscounted price, the paid amount plus the discount; for
            // example, 800 + 200 = 1000 cents, shown as 10 plus the yuan suffix.
            if (order_amount <= 0) {
                if(points == 0){
                    orderPriceTv.setText(mContext.getResources().getString(R.string.shop_free));
                }else{
                    orderPriceTv.setText(points+mContext.getResources().getString(R.string.my_record));
                }
            } else {
                String format = NumberFormat.getInstance().format((float) order_amount / 100);
                if (!format.equals("0")) {
                    if (points == 0) {
                        orderPriceTv.setText(format + mContext.getResources().getString(R.string.yuan));
                    } else {
                        orderPriceTv.setText(format + mContext.getResources().getString(R.string.yuan));
                        orderPriceJifen.setText("+" + points + mContext.getResources().getString(R.string.my_record));
                    }
                } else {
                    if (points != 0) {
                        orderPriceTv.setText(points+mContext.getResources().getString(R.string.my_record));
                    }
                }
            }



            // The discount text is always filled in, but its row is hidden when the discount is
            // zero or less.
            discountTv.setText("-"+NumberFormat.getInstance().format((float) listBean.getDiscountAmount() / 100)+
                    mContext.getResources().getString(R.string.yuan));
            if(listBean.getDiscountAmount()<=0){
                discountRl.setVisibility(View.GONE);
            }

            //应付金额
            int actual_pay = listBean.getOrder_amount();
            //设置显示
            String format_actual_pay = NumberFormat.getInstance().format((float) actual_pay / 100);
            // The payable amount is getOrder_amount() alone, without the discount added back; for
            // example, 0 formats as "0" and shows free, or only the points if there are any.
            if (!format_actual_pay.equals("0")) {
                if (points == 0) {
                    realPayTv.setText(format_actual_pay + mContext.getResources().getString(R.string.yuan));
                } else {
                    realPayTv.setText(format_actual_pay + mContext.getResources().getString(R.string.yuan));
                    realPayJifen.setText("+" + points + mContext.getResources().getString(R.string.my_record));
                }
            } else {
                if (points == 0) {
                    realPayTv.setText(mContext.getResources().getString(R.string.shop_free));
                } else {
                    realPayTv.setText(points+mContext.getResources().getString(R.string.my_record));
                }
            }
            // Cash orders show the yuan suffix instead, so all three unit icons are hidden.
            orderPriceIcon.setVisibility(View.GONE);
            discountIcon.setVisibility(View.GONE);
            realPayIcon.setVisibility(View.GONE);
    }

        createTimeTv.setText(TimeUtil.format(listBean.getDate_added(),TimeUtil.formatStringYMDHM_POINT));
        orderNumTv.setText(listBean.getOrder_sn());
        // Pay status 0 (pending) shows both pay and cancel, 2 (closed) turns cancel into delete,
        // and 10 (paid) hides the bottom bar. Any other value keeps the layout's defaults.
        if (listBean.getPay_status() == 0) {
            orderStatus.setText(mContext.getResources().getString(R.string.waiting_pay_order));
            orderStatus.setTextColor(Color.parseColor("#FE5250"));
            setImage(R.drawable.order_warning);

            payRl.setVisibility(View.VISIBLE);
            cancleRl.setVisibility(View.VISIBLE);

            payRl.setBackgroundResource(R.drawable.order_detail_pay_show);
            cancleRl.setBackgroundResource(R.drawable.order_detail_cancel_show);
        } else if(listBean.getPay_status() == 2){
            orderStatus.setText(mContext.getResources().getString(R.string.close_order));
            payRl.setVisibility(View.GONE);
            cancleRl.setVisibility(View.VISIBLE);
            cancelTv.setText(R.string.delete_order);
            setImage(R.drawable.order_delete);
            cancleRl.setBackgroundResource(R.drawable.order_detail_cancel_bg);
        } else if (listBean.getPay_status() == 10) {
            orderStatus.setText(mContext.getResources().getString(R.string.order_pay_success));
            rlBottom.setVisibility(View.GONE);
            setImage(R.drawable.order_success);
        }

        // Checked after pay status, so for order status 4 its text, image and hidden bar take
        // precedence.
        if(listBean.getOrder_status()== 4){
            orderStatus.setText(mContext.getResources().getString(R.string.drop_out));
            rlBottom.setVisibility(View.GONE);
            setImage(R.drawable.image_drop_out);
        }
    }

    private void setImage(int drawable){
        imageStatus.setImageResource(drawable);
    }

    private void initBroadCast(){
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A successful cancel switches this screen to the closed state without reloading,
                // and the next tap on the cancel button deletes the order.
                if(CANCLE_STU_ORDER_DETAIL.equals(action)){
                    ToastUtil.showShort(mContext,R.string.cancle_order_success);
                    waitingToDelete = true;
                    orderStatus.setText(R.string.close_order);
                    cancelTv.setText(R.string.delete_order);
                    payRl.setVisibility(View.GONE);
                }else if(CANCLE_STU_ORDER_DETAIL_FAIL.equals(action)){
                    ToastUtil.showShort(mContext,R.string.cancle_order_fail);
                }else if(DELETE_STU_ORDER_DETAIL.equals(action)){
                    ToastUtil.showShort(mContext,R.string.delete_order_success);
                    // A successful delete closes the host activity, since there is no order left
                    // to show.
                    getActivity().finish();
                }else if(DELETE_STU_ORDER_DETAIL_FAIL.equals(action)){
                    ToastUtil.showShort(mContext,R.string.delete_order_fail);
                }else if(PAY_SUCC_DETAIL.equals(action)){
                    orderStatus.setText(R.string.order_pay_success);
                    payRl.setVisibility(View.INVISIBLE);
                    cancleRl.setVisibility(View.INVISIBLE);
                    // Both buttons are made invisible rather than gone, and the success dialog
                    // comes from buySucc.
                    buySucc();
                }else if(PAY_FAIL_DETAIL.equals(action)){
                    ToastUtil.showShort(mContext,R.string.pay_fail);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(DELETE_STU_ORDER_DETAIL);
        filter.addAction(DELETE_STU_ORDER_DETAIL_FAIL);
        filter.addAction(CANCLE_STU_ORDER_DETAIL);
        filter.addAction(CANCLE_STU_ORDER_DETAIL_FAIL);
        filter.addAction(PAY_SUCC_DETAIL);
        filter.addAction(PAY_FAIL_DETAIL);
        // These actions are only accepted from senders holding this permission, the same one used
        // by the navigation fragment.
        mContext.registerReceiver(receiver,filter,"com.briretix.P_online",null);
    }

    private static final String DELETE_STU_ORDER_DETAIL = "delete_stu_order_detail";
    private static final String DELETE_STU_ORDER_DETAIL_FAIL = "delete_stu_order_detail_fail";
    private static final String CANCLE_STU_ORDER_DETAIL = "cancle_stu_order_detail";
    private static final String CANCLE_STU_ORDER_DETAIL_FAIL = "cancle_stu_order_detail_fail";
    private static final String PAY_SUCC_DETAIL = "pay succ detail";
    private static final String PAY_FAIL_DETAIL = "pay_fail_detail";

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancle_order_rl://取消订单
                // waitingToDelete is checked first, because after a cancel on this screen the
                // order's pay status in listBean is still 0.
                if(waitingToDelete){ //删除已经取消的订单
                    DataService.getService().deleteOrder(appLike.getToken(),listBean.getOrder_sn(),true);
                }else{
                    if(listBean.getPay_status()==2){//删除已经关闭的订单
                        DataService.getService().deleteOrder(appLike.getToken(),listBean.getOrder_sn(),true);
                    }else if(listBean.getPay_status()==0){//取消待付款订单
                        DataService.getService().cancleOrder(appLike.getToken(),listBean.getOrder_sn(),true);
                    }
                }
                break;
            case R.id.pay_order_rl://付款
                payOrder(listBean.getOrder_sn(),listBean.getOrder_amount());
                break;
        }
    }

    private void payOrder(String orderNum, int price) {
        List<String> payProvider = appLike.getPayProvider();
        // Locale.US keeps "." as the decimal mark so parseDouble accepts it; for example, 1999
        // cents becomes "19.99" and then 19.99.
        double format = Double.parseDouble(String.format(Locale.US, "%.2f", (float) price / 100));
        new PayPopWindowNew().showPopWindow(view, mContext, payProvider, format,orderNum, true);

    }

    private void buySucc() {
        new alertDialog(mContext, R.string.dialog_default_title, R.string.buy_succ_less, R.string.ok).show();

    }

    @Override
    public void onDestroyView() {
        // Matches the registration made in initBroadCast from onCreateView.
        if(receiver!=null){
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }
}
