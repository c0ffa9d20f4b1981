/*
 * Shows a fixed list of four file-source entries in a RecyclerView and reports each tap, by
 * position, to the Listener given at construction. The constructor's array order fixes the
 * positions. onBindViewHolder enables or dims each row from its position plus two static flags
 * read from CheckHomeWorkActivity and ZyFragmentNew.
 */
package com.briretix.student.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.CheckHomeWorkActivity;
import com.briretix.student.lib.fragment.ZyFragmentNew;

public class FileBrowseAdapter extends RecyclerView.Adapter {

    Context mContext;
    String[] mValues;
    Listener mListener;

    public FileBrowseAdapter(Context mContext, Listener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        // The array order sets the positions used below: 0 and 3 are always enabled, 2 is always
        // dimmed, and 1 depends on the static flags; getItemCount is always 4.
        mValues = new String[]{mContext.getString(R.string.my_collect),mContext.getString(R.string.my_file),
                mContext.getString(R.string.teach_file), mContext.getString(R.string.org_file)};
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_file_browse,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.titleTV.setText(mValues[position]);
        // The listener is attached before the clickable state is set, because setOnClickListener
        // makes the view clickable again and the later setClickable(false) must win.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.itemClicked(position);
            }
        });



        // Every branch sets both alpha and clickable, since recycled holders keep the state of
        // their last position.
        if (position == 2) {
            holder1.linearLayout.setAlpha(0.4f);
            holder1.itemView.setClickable(false);
        }else if(position == 1){
            // The flags are read only at bind time, so rows already shown change only after they
            // are bound again.
            if( CheckHomeWorkActivity.label||ZyFragmentNew.quote){
                holder1.linearLayout.setAlpha(1f);
                holder1.itemView.setClickable(true);
            }else{
                holder1.linearLayout.setAlpha(0.4F);
                holder1.itemView.setClickable(false);
            }

        }else{
            holder1.linearLayout.setAlpha(1f);
            holder1.itemView.setClickable(true);

        }

    }

    @Override
    public int getItemCount() {
        return mValues.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTV;
        LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.title);
            linearLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public interface Listener {
        void itemClicked(int position);
    }
}
