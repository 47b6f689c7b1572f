/*
 * Renders a live commentary feed that mixes five row kinds: a loading footer for null entries, a
 * partnership table header, plain commentary text, an over summary, and ball commentary with an
 * event badge. getItemViewType maps each LiveCommData entry to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder picks the fill logic by holder class. The
 * header table is drawn from the separate PartnershipData list, while every other row reads its
 * own entry in the commentary list. The three commentary row kinds are bound inside try/catch, so
 * a bad entry is logged and leaves its row partly filled instead of crashing the list.
 */
package com.live.cricket.match.worldcup2019.score.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.customviews.CircularTextView;
import com.live.cricket.match.worldcup2019.score.model.LiveCommData;
import com.live.cricket.match.worldcup2019.score.model.PartnershipData;

import java.util.ArrayList;

import static android.content.ContentValues.TAG;

public class LiveCommListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; the same numbers are compared against LiveCommData.getType(), so type 0
     * marks a header entry, 1 commentary text, 2 an over summary, and any other value a ball row.
     * TYPE_FOOTER is never read from data: it is used only for null entries.
     */
    private static final int TYPE_ITEM_1 = 1;
    private static final int TYPE_ITEM_2 = 2;
    private static final int TYPE_ITEM_3 = 3;
    private static final int TYPE_FOOTER = 4;
    private static final int TYPE_HEADER = 0;
    private Activity mContext;
    private ArrayList<LiveCommData> mList = new ArrayList<>();
    /**
     * Partnership rows shown in the header table; this list is read in full on every header bind.
     */
    private ArrayList<PartnershipData> data;

    /**
     * Keeps both lists by reference; the commentary list drives the row count, and the partnership
     * list feeds only the header table.
     */
    public LiveCommListAdapter(Activity context1, ArrayList<LiveCommData> list, ArrayList<PartnershipData> data, String last) {
        this.mContext = context1;
        this.mList = list;
        this.data=data;

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is tested first because it has no type to read; it becomes the loading row.
        if (mList.get(position) == null) {
            return TYPE_FOOTER;
        } else if (mList.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        } else if (mList.get(position).getType() == TYPE_ITEM_1) {
            return TYPE_ITEM_1;
        } else if (mList.get(position).getType() == TYPE_ITEM_2) {
            return TYPE_ITEM_2;
        } else {
            return TYPE_ITEM_3;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        if (i == TYPE_FOOTER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item, viewGroup, false);
            return new FooterViewHolder(v);

        } else if (i == TYPE_HEADER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_partner_table, viewGroup, false);
            return new HeaderViewHolder(v);

        } else if (i == TYPE_ITEM_1) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_comm_contex, viewGroup, false);
            return new ItemViewHolder(v);

        } else if (i == TYPE_ITEM_2) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_over_seaprator, viewGroup, false);
            return new ItemViewHolder1(v);

        } else if (i == TYPE_ITEM_3) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_comm_overs, viewGroup, false);
            return new ItemViewHolder2(v);

        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item, viewGroup, false);
            return new FooterViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {


        // Holders are dispatched by class rather than by view type, so each branch relies on
        // onCreateViewHolder having paired every type with its own holder class.
        if (viewHolder instanceof FooterViewHolder) {
            final FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            footerViewHolder.progressBar.setIndeterminate(true);

        } else if (viewHolder instanceof HeaderViewHolder) {
            final HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.tvFirstTitle.setText("P'SHIP");
            // The holder may be recycled from an earlier header bind, so old rows are cleared
            // first; without this the table would gain a full set of rows on every bind.
            holder.tabInfo.removeAllViews();
            // The header row reuses the table cell ids: runs and balls share the R column as "R
            // (B)", which is why the B column is left empty in this row and in each data row.
            final TableRow rowheader = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_bowler_over_table_header, null);
            ((TextView) (rowheader.findViewById(R.id.tvHeader))).setText("Batsman");
            ((TextView) (rowheader.findViewById(R.id.tvR))).setText(Html.fromHtml(" <font color='#000000' >R </font>" + " <font  color='#5B5B5B' ><small>(  B  )</small></font>"));

            ((TextView) (rowheader.findViewById(R.id.tvB))).setText("");
            ((TextView) (rowheader.findViewById(R.id.tv4S))).setText("4s");
            ((TextView) (rowheader.findViewById(R.id.tv6S))).setText("6s");
            ((TextView) (rowheader.findViewById(R.id.tvSR))).setText("SR");
            rowheader.setBackgroundColor(mContext.getResources().getColor(R.color.lightgray));
            holder.tabInfo.addView(rowheader);
            // One row per partnership entry, in list order; an empty list leaves just the header
            // row.
            for (int j = 0; j < data.size(); j++) {
                final TableRow row = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_bowler_over_table, null);
                ((TextView) (row.findViewById(R.id.tvHeader))).setText(data.get(j).getsName());
                // An entry whose batsman id is "B" gets the gray header background and keeps its
                // default view id.
                if (data.get(j).getBatsmanId().equals("B")) {
                    row.setBackgroundColor(mContext.getResources().getColor(R.color.lightgray));
                }
                // Builds the R cell as runs in black followed by balls faced in small gray
                // parentheses, e.g. 45 runs from 38 balls shows as 45 ( 38 ).
                String collected = " <font  color='#5B5B5B' ><small>( " + data.get(j).getBallsFaced() + " )</small></font>";
                String collected1 = " <font color='#000000' >" + data.get(j).getRuns() + "</font>";
                collected = collected1 + collected;
                ((TextView) (row.findViewById(R.id.tvR))).setText(Html.fromHtml(collected));
                ((TextView) (row.findViewById(R.id.tvB))).setText("");
                ((TextView) (row.findViewById(R.id.tv4S))).setText(data.get(j).getFours());
                ((TextView) (row.findViewById(R.id.tv6S))).setText(data.get(j).getSixes());
                ((TextView) (row.findViewById(R.id.tvSR))).setText(data.get(j).getSr() + "");
                // Every other batsman id becomes the row's view id, so it must parse as an int; a
                // non-numeric id throws NumberFormatException, which this branch does not catch.
                if (!data.get(j).getBatsmanId().equals("B")) {
                    row.setId(Integer.parseInt(data.get(j).getBatsmanId()));
                }
                holder.tabInfo.addView(row);
            }


        } else if (viewHolder instanceof ItemViewHolder) {
           final ItemViewHolder holder = (ItemViewHolder) viewHolder;
           try{
               // Commentary text carries HTML markup, so it is rendered through Html.fromHtml; a
               // failure is only logged.
               holder.tvContext.setText(Html.fromHtml(mList.get(i).getCommtxt()));
           }catch(Exception e){
               Log.e(TAG, "onBindViewHolder: " +e.getMessage() );
           }

        } else if (viewHolder instanceof ItemViewHolder1) {
          try {
              final ItemViewHolder1 holder = (ItemViewHolder1) viewHolder;
              holder.tvOverheader.setText(" RUNS - " + mList.get(i).getRuns());
              // A summary made of a single space means there is nothing to show, so the runs line
              // is blanked instead of showing empty parentheses.
              if (mList.get(i).getO_summary().equals(" ")) {
                  holder.tvruns.setText("");
              } else {
                  holder.tvruns.setText("( " + mList.get(i).getO_summary() + " )");
              }
              holder.tvteamrun.setText("over no. " + mList.get(i).getO_no());

              holder.tvteamname.setText(mList.get(i).getScore() + "/" + mList.get(i).getWkts());

              holder.tvbatnonStriker.setText(mList.get(i).getBat_ns_name());
              holder.tvbatStricker.setText(mList.get(i).getBat_s_name());
              holder.tvbowler.setText(mList.get(i).getBowl_name());

              // Batsman figures read as runs( balls ), e.g. 23( 17 ), and the bowler line as
              // overs-maidens-runs-wickets, e.g. 4-0-32-2.
              holder.tvbatnonStrikerrun.setText(mList.get(i).getBat_ns_runs() + "( " + mList.get(i).getBat_ns_balls() + " )");
              holder.tvbatStrickerrun.setText(mList.get(i).getBat_s_runs() + "( " + mList.get(i).getBat_s_balls() + " )");
              holder.tvbowlerrun.setText(mList.get(i).getBowl_overs() + "-" + mList.get(i).getBowl_maidens() + "-" + mList.get(i).getBowl_runs() + "-" + mList.get(i).getBowl_wickets());
          }catch(Exception e){
                Log.e("====================", "onBindViewHolder: " +e.getMessage() );
          }


        } else if (viewHolder instanceof ItemViewHolder2) {
            try {
                final ItemViewHolder2 holder = (ItemViewHolder2) viewHolder;

                holder.tvdesc.setText(Html.fromHtml(mList.get(i).getCommtxt()));
                holder.tvOver.setText(mList.get(i).getBallno());
                // An empty event string hides the badge; otherwise getEvent maps it to a badge
                // label, where "1" means no badge.
                if(mList.get(i).getEvent().length()>0){
                    String type = getEvent(mList.get(i).getEvent())+ "";
                if(type.equals("1")){
                    holder.tvhighlights.setVisibility(View.GONE);
                }   else {
                    holder.tvhighlights.setVisibility(View.VISIBLE);
                    holder.tvhighlights.setText(type);
                    // Each of W, 4, 6 and 50 gets its own stroke and fill color on the circular
                    // badge, with setStrokeWidth called the same way for all four. getEvent
                    // returns no label other than these and "1", so every visible badge falls into
                    // one of these cases.
                    switch (type) {
                        case "W":
                            holder.tvhighlights.setStrokeWidth();
                            holder.tvhighlights.setStrokeColor("#EA4335");
                            holder.tvhighlights.setSolidColor("#EA4335");
                            break;
                        case "4":
                            holder.tvhighlights.setStrokeWidth();
                            holder.tvhighlights.setStrokeColor("#4285F4");
                            holder.tvhighlights.setSolidColor("#4285F4");
                            break;
                        case "6":
                            holder.tvhighlights.setStrokeWidth();
                            holder.tvhighlights.setStrokeColor("#34A853");
                            holder.tvhighlights.setSolidColor("#34A853");
                            break;
                        case "50":
                            holder.tvhighlights.setStrokeWidth();
                            holder.tvhighlights.setStrokeColor("#FBBC05");
                            holder.tvhighlights.setSolidColor("#FBBC05");
                            break;
                    }
                }}else{
                    holder.tvhighlights.setVisibility(View.GONE);
                }
            }catch(Exception e){
                Log.e(TAG, "test overss=== error: "+e.getMessage() );
            }
        }


    }

    @Override
    public int getItemCount() {
        // Counts null footer entries too, since each occupies a position.
        return mList.size();
    }

    /**
     * Spinner row shown for null entries; binding only switches it to indeterminate mode.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        FooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }

    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TableLayout tabInfo;
        TextView tvFirstTitle;

        HeaderViewHolder(View view) {
            super(view);
            tabInfo = view.findViewById(R.id.tabInfo);
            tvFirstTitle = view.findViewById(R.id.tvFirstTitle);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvContext;

        ItemViewHolder(View itemView) {
            super(itemView);

            tvContext = itemView.findViewById(R.id.tvContext);

        }
    }

    /**
     * Holder for over summary rows; all its views are looked up once at creation, so binding only
     * sets text.
     */
    public class ItemViewHolder1 extends RecyclerView.ViewHolder {
        TextView tvdesc;
        CircularTextView tvhighlights;
        TextView tvOver, tvOverheader, tvruns, tvteamname, tvteamrun, tvbatnonStriker, tvbatStricker, tvbowler, tvbatnonStrikerrun, tvbatStrickerrun, tvbowlerrun;

        ItemViewHolder1(View itemView) {
            super(itemView);
            tvdesc = itemView.findViewById(R.id.tvdesc);
            tvOver = itemView.findViewById(R.id.tvOver);
            tvOverheader = itemView.findViewById(R.id.tvOverheader);
            tvruns = itemView.findViewById(R.id.tvruns);
            tvteamname = itemView.findViewById(R.id.tvteamname);
            tvteamrun = itemView.findViewById(R.id.tvteamrun);
            tvbatnonStriker = itemView.findViewById(R.id.tvbatnonStriker);
            tvbatStricker = itemView.findViewById(R.id.tvbatStricker);
            tvbowler = itemView.findViewById(R.id.tvbowler);
            tvbatnonStrikerrun = itemView.findViewById(R.id.tvbatnonStrikerrun);
            tvbatStrickerrun = itemView.findViewById(R.id.tvbatStrickerrun);
            tvbowlerrun = itemView.findViewById(R.id.tvbowlerrun);
            tvhighlights = itemView.findViewById(R.id.tvhighlights);
        }
    }

    /**
     * Holder for ball rows: the description, the ball number and the circular event badge.
     */
    public class ItemViewHolder2 extends RecyclerView.ViewHolder {
        TextView tvdesc, tvOver;
        CircularTextView tvhighlights;

        ItemViewHolder2(View itemView) {
            super(itemView);

            tvdesc = itemView.findViewById(R.id.tvdesc);
            tvOver = itemView.findViewById(R.id.tvOver);
            tvhighlights =itemView.findViewById(R.id.tvhighlights);

        }
    }

    /**
     * Maps an event string to a badge label by substring tests in a fixed order, and the first
     * match wins: "four,partnership" gives "4" because four is tested before partnership, and a
     * string holding both wicket and six gives "W". The droped, runout_miss, partnership, udrs and
     * milestone tags, and anything unmatched, all give "1", which the caller treats as no badge.
     */
    private String getEvent(String type) {
        if (type.contains("wicket")) {
            return "W";
        } else if (type.contains("four")) {
            return "4";
        } else if (type.contains("droped")) {
            return "1";
        } else if (type.contains("six")) {
            return "6";
        } else if (type.contains("fifty")) {
            return "50";
        } else if (type.contains("runout_miss")) {
            return "1";
        } else if (type.contains("partnership")) {
            return "1";
        } else if (type.contains("udrs")) {
            return "1";
        } else if (type.contains("milestone")) {
            return "1";
        } else {
            return "1";
        }
    }

}
