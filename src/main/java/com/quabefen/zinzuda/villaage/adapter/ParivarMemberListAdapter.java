/*
 * Lists parivar members by name with a one-based number and a home phone that can be dialled, and
 * opens ParivarMemberDetail for a tapped row. getView reuses recycled rows through a ViewHolder
 * tag, sets background, font and text, hides the phone and call button when no home mobile is
 * present, and attaches two click handlers. The row handler copies the member's id, name,
 * addresses, vatan fields, business type, phones and whatsapp values from the record map into
 * intent extras; absent keys arrive as null extras.
 */
package com.quabefen.zinzuda.villaage.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.activity.ParivarMemberDetail;
import com.quabefen.zinzuda.villaage.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ParivarMemberListAdapter extends BaseAdapter {

    /**
     * Holds the views found in a new row_member layout; stored as the row's tag and read back for
     * recycled rows.
     */
    public class ViewHolder {
        LinearLayout llytMember;
        TextView tvNo;
        TextView tvName;
        TextView tvMobile;
        ImageButton ibtnHomeCall;
    }

    Context context;
    LayoutInflater inflater;
    /**
     * Each map holds one member's fields keyed by Utils constants; the caller's list is kept, not
     * copied, and read on every bind and click.
     */
    private ArrayList<HashMap<String, String>> memberList = null;

    public ParivarMemberListAdapter(Context context,
                                    ArrayList<HashMap<String, String>> memberList) {

        this.context = context;
        this.memberList = memberList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return memberList.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the member's id string rather than the map; null if the map has no id entry.
        return memberList.get(position).get(Utils.id);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View rowView = convertView;

        if (rowView == null) {

            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.row_member, null);

            holder.llytMember = (LinearLayout) rowView
                    .findViewById(R.id.llytMember);
            holder.tvNo = (TextView) rowView.findViewById(R.id.tvNo);
            holder.tvName = (TextView) rowView.findViewById(R.id.tvName);
            holder.tvMobile = (TextView) rowView.findViewById(R.id.tvMobile);
            holder.ibtnHomeCall = (ImageButton) rowView
                    .findViewById(R.id.ibtnHomeCall);

            rowView.setTag(holder);

        } else {

            holder = (ViewHolder) rowView.getTag();
        }

        // Background cycles by position: multiples of 3 pink, other even positions blue, the rest
        // purple, so positions 0 to 5 give pink, purple, blue, pink, blue, purple.
        if (position % 3 == 0) {
            holder.llytMember.setBackgroundColor(context.getResources()
                    .getColor(R.color.pink_light));

        } else if (position % 2 == 0) {
            holder.llytMember
                    .setBackgroundColor(context.getResources().getColor(
                            R.color.blue_light));

        } else if (position % 1 == 0) {
            holder.llytMember.setBackgroundColor(context.getResources()
                    .getColor(R.color.purple_light));
        } else if (position % 3 == 0) {
            holder.llytMember.setBackgroundColor(context.getResources()
                    .getColor(R.color.orange_light));
        }

        // The normal font is applied on every bind, for new and recycled rows alike.
        Utils.setFontNormal(holder.llytMember);
        // One-based numbering: position 0 shows 1.
        holder.tvNo.setText(String.valueOf(position + 1));
        holder.tvName.setText(memberList.get(position).get(Utils.name));

        // Stays empty when the home mobile entry is absent, which selects the hidden branch below.
        String mobile = "";
        try {
            mobile = memberList.get(position).get(Utils.mobile_home).toString();
        } catch (NullPointerException e) {
        }

        // Visibility is set either way because a recycled row may still show the previous member's
        // phone.
        if (mobile.isEmpty()) {
            holder.ibtnHomeCall.setVisibility(View.GONE);
            holder.tvMobile.setVisibility(View.GONE);
        } else {
            holder.ibtnHomeCall.setVisibility(View.VISIBLE);
            holder.tvMobile.setVisibility(View.VISIBLE);
            holder.tvMobile.setText(mobile);
        }

        // Dials the text in tvMobile rather than re-reading the map; when CALL_PHONE is not
        // granted it returns and the tap has no effect.
        holder.ibtnHomeCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent callIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:"
                                + holder.tvMobile.getText().toString()));

                if (ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // TODO: Consider calling
                    //    ActivityCompat#requestPermissions
                    // here to request the missing permissions, and then overriding
                    //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                    //                                          int[] grantResults)
                    // to handle the case where the user grants the permission. See the documentation
                    // for ActivityCompat#requestPermissions for more details.
                    return;
                }

                context.startActivity(callIntent);

            }
        });

        // Tapping anywhere on the row opens the detail screen; a new listener replaces the
        // previous one on each bind and captures this position.
        holder.llytMember.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only members with a non-empty id open the detail screen; the id entry has to
                // exist, as isEmpty is called on it directly.
                if (!memberList.get(position).get(Utils.id).isEmpty()) {

                    Intent intent = new Intent(context, ParivarMemberDetail.class);
                    // With CLEAR_TOP, if ParivarMemberDetail is already in the task, the
                    // activities above it are closed before it receives this intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(Utils.id, memberList.get(position).get(Utils.id));
                    // The list position travels as an int extra named position, beside the string
                    // fields keyed by their Utils names.
                    intent.putExtra("position", position);
                    intent.putExtra(Utils.name,
                            memberList.get(position).get(Utils.name));
                    intent.putExtra(Utils.home_address,
                            memberList.get(position).get(Utils.home_address));
                    intent.putExtra(Utils.vatan_vadil_name,
                            memberList.get(position).get(Utils.vatan_vadil_name));
                    intent.putExtra(Utils.vatan_number,
                            memberList.get(position).get(Utils.vatan_number));
                    intent.putExtra(Utils.business_type,
                            memberList.get(position).get(Utils.business_type));
                    intent.putExtra(Utils.business_address,
                            memberList.get(position).get(Utils.business_address));
                    intent.putExtra(Utils.mobile_office,
                            memberList.get(position).get(Utils.mobile_office));
                    intent.putExtra(Utils.mobile_home,
                            memberList.get(position).get(Utils.mobile_home));
                    intent.putExtra(Utils.whatsapp_number1,
                            memberList.get(position)
                                    .get(Utils.whatsapp_number1));
                    intent.putExtra(Utils.whatsapp_number2,
                            memberList.get(position)
                                    .get(Utils.whatsapp_number2));
                    // Started from the adapter's context; the detail screen receives the record's
                    // values as they were at tap time.
                    context.startActivity(intent);
                }
            }
        });

        return rowView;
    }
}
