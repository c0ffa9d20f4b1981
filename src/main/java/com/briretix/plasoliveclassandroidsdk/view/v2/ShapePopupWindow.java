/*
 * A popup offering four shape choices (triangle, circle, rectangle, line) for drawing.
 * Construction inflates a layout, makes the window focusable and dismissable by an outside touch,
 * and wires the four ImageViews to onClick. show places the window beside or above an anchor view.
 * A click dismisses the window, records the choice in index, highlights that icon and reports a
 * shape code through the ShapeCallBack. doSelectTool later turns the recorded index into a
 * SetModeRequest and sends it.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.briretix.server.req.dealtool.SetModeRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.BubbleLayout;

public class ShapePopupWindow extends BasePopupWindow implements View.OnClickListener {

    Context context;
    View popupView;
    private ImageView iv_triangle;
    private ImageView iv_rectangle;
    private ImageView iv_circle;
    private ImageView iv_line;
    /**
     * These values are what index holds. They are not the codes sent out; onClick and doSelectTool
     * map them to codes 4 to 7.
     */
    private static final int MODE_TRIANGLE = 0;
    private static final int MODE_CIRCLE = 1;
    private static final int MODE_RECTANGLE = 2;
    private static final int MODE_LINE = 3;
    private BubbleLayout bubbleLayout;

    public ShapePopupWindow(Context context) {
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.layout_shape, null);
        setContentView(popupView);
        setFocusable(true);
        setOutsideTouchable(true);
        init();
    }

    /**
     * Accepts any layout id, but the layout must contain bubbleLayout, iv_rectangle, iv_circle,
     * iv_triangle and iv_line, because init registers listeners on the ImageViews it finds.
     */
    public ShapePopupWindow(Context context, int layoutId) {
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(popupView);
        setFocusable(true);
        setOutsideTouchable(true);
        init();
    }


    /**
     * 初始化事件
     */
    private void init() {
        bubbleLayout = (BubbleLayout)popupView.findViewById(R.id.bubbleLayout);
        iv_rectangle = (ImageView) popupView.findViewById(R.id.iv_rectangle);
        iv_circle = (ImageView) popupView.findViewById(R.id.iv_circle);
        iv_triangle = (ImageView) popupView.findViewById(R.id.iv_triangle);
        iv_line = (ImageView) popupView.findViewById(R.id.iv_line);

        iv_rectangle.setOnClickListener(this);
        iv_circle.setOnClickListener(this);
        iv_triangle.setOnClickListener(this);
        iv_line.setOnClickListener(this);
    }

    public void show(View anchor) {
        // measure(0, 0) passes unspecified specs, so the popup takes its natural size before the
        // window size is set from it. The window opens 50dp to the right of the anchor's left edge
        // and is centred vertically on the anchor: an anchor at y 200 with height 60 and a popup
        // of height 100 give 200 + 30 - 50 = 180.
        popupView.measure(0, 0);
        this.setHeight(popupView.getMeasuredHeight());
        this.setWidth(popupView.getMeasuredWidth());
        int hight = getHeight();

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        showAtLocation(anchor, Gravity.LEFT | Gravity.TOP,
                location[0] + Res.dp2px(context, 50),
                location[1]  + anchor.getHeight()/2 - hight / 2);
    }

    public void show(View anchor, int dp, POPUP_DIRECTION direction){
        popupView.measure(0, 0);
        this.setHeight(popupView.getMeasuredHeight());
        this.setWidth(popupView.getMeasuredWidth());
        int hight = getHeight();

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // TO_RIGHT aligns the popup dp beyond the right edge of the anchor's parent and keeps the
        // vertical centring used by show(View). The anchor's parent must be a ViewGroup for the
        // cast to succeed.
        if (direction == POPUP_DIRECTION.TO_RIGHT){
            ViewGroup parent = (ViewGroup)anchor.getParent();
            int[] parentLoc = new int[2];
            parent.getLocationInWindow(parentLoc);
            showAtLocation(anchor, Gravity.LEFT | Gravity.TOP,
                    parentLoc[0] + parent.getMeasuredWidth() + Res.dp2px(context, dp),
                    location[1]  + anchor.getHeight()/2 - hight / 2);
        }else if (direction == POPUP_DIRECTION.TO_TOP){
            // TO_TOP centres the popup horizontally on the anchor and leaves dp between the
            // popup's bottom and the anchor's top. For any other direction nothing is shown.
            showAtLocation(anchor, Gravity.LEFT | Gravity.TOP,
                    location[0] + anchor.getMeasuredWidth()/2 - popupView.getMeasuredWidth()/2,
                    location[1] - popupView.getMeasuredHeight() - Res.dp2px(context, dp));
        }
    }

    @Override
    public void onClick(View v) {
        // The ids are distinct, so at most one branch runs. setShapeCallBack must be called before
        // any click, because the callback is invoked without a null check. The codes passed (4
        // triangle, 6 circle, 5 rectangle, 7 line) match those used in doSelectTool.
        dismiss();
        int id = v.getId();
        if(id == R.id.iv_triangle){
            index = MODE_TRIANGLE;
            unCheckAll();
            iv_triangle.setImageResource(R.drawable.triangle_seletected);
            callBack.callBack(4);
        }
        if (id == R.id.iv_circle) {
            index = MODE_CIRCLE;
            unCheckAll();
            iv_circle.setImageResource(R.drawable.circle_selected);
            callBack.callBack(6);
        }
        if (id == R.id.iv_rectangle){
            index = MODE_RECTANGLE;
            unCheckAll();
            iv_rectangle.setImageResource(R.drawable.rectangle_selected);
            callBack.callBack(5);
        }
        if (id == R.id.iv_line){
            index = MODE_LINE;
            unCheckAll();
            iv_line.setImageResource(R.drawable.line_selected);
            callBack.callBack(7);
        }


    }

    public void doSelectTool(int width, int[] colorArr) {
        SetModeRequest setModeRequest = new SetModeRequest();

        // A width of 0 or a null colour array leaves the request's own default for that field.
        if (width != 0){
            setModeRequest.width = width;
        }

        if (colorArr != null){
            setModeRequest.color = colorArr;
        }

        // map the selected shape to the drawing mode sent to the server
        switch (index) {
            case MODE_TRIANGLE:
                setModeRequest.mode = 4;
                break;
            case MODE_CIRCLE:
                setModeRequest.mode = 6;
                break;
            case MODE_RECTANGLE:
                setModeRequest.mode = 5;
                break;
            case MODE_LINE:
                setModeRequest.mode = 7;
                break;
            default:
                // index starts at MODE_TRIANGLE, so sending before any click also selects mode 4.
                setModeRequest.mode = 4;
                break;
        }
        setModeRequest.send();
    }

    /**
     * Resets all four icons to their normal drawable, so that only the icon set afterwards shows
     * as selected.
     */
    private void unCheckAll() {
        iv_rectangle.setImageResource(R.drawable.rectangle_normal);
        iv_circle.setImageResource(R.drawable.circle_normal);
        iv_triangle.setImageResource(R.drawable.triangle_normal);
        iv_line.setImageResource(R.drawable.line_normal);
    }

    /**
     * The last chosen shape, one of the MODE_ constants; it starts as triangle.
     */
    int index = 0;

    public void setShapeCallBack(ShapeCallBack callBack){
        this.callBack = callBack;
    }
    ShapeCallBack callBack;


    public interface ShapeCallBack{
        void callBack(int shapeType);
    }
}
