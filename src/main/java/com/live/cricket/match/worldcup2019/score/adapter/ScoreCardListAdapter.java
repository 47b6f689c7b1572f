/*
 * Shows a cricket scorecard as a RecyclerView list with one item per ScoreCardData entry, where
 * each item holds an ExpandableLayout with a single section. onBindViewHolder clears the holder's
 * layout, installs a renderer and adds one section whose parent is a stub carrying only a label
 * and whose children come from the entry's child list. getSection decides which section starts
 * expanded. The renderer draws the title and score on the parent row and, for each child, rebuilds
 * the batting, bowling, fall-of-wickets and powerplay tables from scratch. matchFormat and
 * lastbowler are set once in the constructor and drive section labels and bowler highlighting.
 */
package com.live.cricket.match.worldcup2019.score.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.model.ScoreCardData;

import iammert.com.expandablelib.ExpandCollapseListener;
import iammert.com.expandablelib.ExpandableLayout;
import iammert.com.expandablelib.Section;

import java.util.ArrayList;

public class ScoreCardListAdapter extends RecyclerView.Adapter<ScoreCardListAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Scratch markup for the current batting row, together with runs below: both are rewritten for
     * every batsman before being joined into the runs cell, so their values only mean something
     * inside that loop.
     */
    String balls;
    String runs;
    private Activity activity;
    /**
     * lastbowler is matched as a substring of each bowler's name; the empty string means no
     * highlight, and the constructor turns a null name into it.
     */
    private String matchFormat,lastbowler = "";
    private ArrayList<ScoreCardData> scoreCardData = new ArrayList(); ;
    /**
     * Raw team names already turned into sections during the current bind; it is cleared at the
     * start of each onBindViewHolder, so nothing carries over from one row to the next.
     */
    private ArrayList<String> iStringArrayList = new ArrayList();

    /**
     * The list is kept by reference, not copied, so the item count and every render read whatever
     * the caller's list holds at that moment. matchFormat is compared with equals during bind and
     * render, so a null value would throw there.
     */
    public ScoreCardListAdapter(Activity activity, ArrayList<ScoreCardData> scoreCardData,String bowlername,String matchFormat) {
        this.activity = activity;
        this.scoreCardData = scoreCardData;
        this.matchFormat=matchFormat;
        this.lastbowler = bowlername != null ? bowlername : "";
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_scorecard, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The renderer is replaced on every bind. Its callbacks capture this call's position, so
        // score, totals and extras always come from scoreCardData at that index, not from the
        // model the library passes in.
        viewHolder.expandableLayout.setRenderer(new ExpandableLayout.Renderer<ScoreCardData, ScoreCardData.Child>() {
            @Override
            public void renderParent(View view, ScoreCardData model, boolean isExpanded, int parentPosition) {

                // Every branch sets the same text: the parent's team name. For TEST that name
                // already includes the innings description, because onBindViewHolder builds the
                // section label that way.
                if (!matchFormat.equals("")){
                    if (matchFormat.equals("TEST")) {
                        if (scoreCardData.size() > 2) {
                            ((TextView) view.findViewById(R.id.tvParent)).setText(model.getTeamName());
                        } else {
                            ((TextView) view.findViewById(R.id.tvParent)).setText(model.getTeamName());
                        }
                    } else {
                        ((TextView) view.findViewById(R.id.tvParent)).setText(model.getTeamName());
                    }
                }else {
                    ((TextView) view.findViewById(R.id.tvParent)).setText(model.getTeamName());
                }
                ((TextView) view.findViewById(R.id.tvScore)).setText(scoreCardData.get(position).getScore());

                // The arrow follows the state passed in; the expand and collapse listeners below
                // swap the same two drawables when the user toggles a section.
                view.findViewById(R.id.arrow).setBackgroundResource(isExpanded ? R.drawable.iv_white_down : R.drawable.iv_white_right);

            }

            @Override
            public void renderChild(View view, ScoreCardData.Child child, int parentPosition, int childPosition) {

                // Child rows take totals and extras from the bound entry, and the player lists
                // from the child object.
                TextView tvExtra = view.findViewById(R.id.tvextrasValue);
                ((TextView) view.findViewById(R.id.totaltitle)).setText("Total - " + scoreCardData.get(position).getTotalruns());
                TextView tvTotalExtra = view.findViewById(R.id.extra);
                ((TextView) view.findViewById(R.id.tvTotal)).setText(scoreCardData.get(position).getScore());
                // Html.fromHtml turns the font tags into styled spans. For example, an extras
                // total of 12 shows as "Extras - 12", with the " - 12" part in a second colour.
                String extraTotal=" <font  color='#95000000' > - "+scoreCardData.get(position).getExtraData().getTotal()+" </font>";
                tvTotalExtra.setText(Html.fromHtml(" <font color='#000000' >Extras</font>"+extraTotal ));
                // Plain-text breakdown. For example, byes 1, leg byes 2, wides 5, no balls 0 and
                // penalty 0 give "b 1, lb 2, w 5, nb 0, p 0".
                tvExtra.setText("b " + scoreCardData.get(position).getExtraData().getByes() + ", lb " + scoreCardData.get(position).getExtraData().getLegByes() + ", w " + scoreCardData.get(position).getExtraData().getWides() + ", nb " + scoreCardData.get(position).getExtraData().getNoBalls() + ", p " + scoreCardData.get(position).getExtraData().getPenalty());
                TableLayout stk = view.findViewById(R.id.tabbatsman);
                // Each table is emptied before it is rebuilt, so rendering the same child view
                // again does not stack duplicate rows.
                stk.removeAllViews();
                TableRow tr_head = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_over_table_header, null);
                tr_head.setBackgroundColor(activity.getResources().getColor(R.color.lightgray));
                ((TextView) tr_head.findViewById(R.id.tvHeader)).setText("BATTING");
                // The header puts runs and balls together in one cell as "R (B)" and leaves tvB
                // blank; the batsman rows below use the same layout.
                String balls1=" <font color='#000000' >R </font>";
                balls1=balls1+" <font  color='#5B5B5B' ><small>(  B  )</small></font>";
                ((TextView) tr_head.findViewById(R.id.tvR)).setText(Html.fromHtml(balls1));
                ((TextView) tr_head.findViewById(R.id.tvB)).setText(" ");
                ((TextView) tr_head.findViewById(R.id.tv4S)).setText("4s");
                ((TextView) tr_head.findViewById(R.id.tv6S)).setText("6s");
                ((TextView) tr_head.findViewById(R.id.tvSR)).setText("SR");
                stk.addView(tr_head);

                // Each batsman adds three rows in order: the stats row, a dismissal line across
                // the table, and a separator.
                for (int i = 0; i < child.getBastmanDataArrayList().size(); i++) {
                    final TableRow tr = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_over_table, null);
                    ((TextView) tr.findViewById(R.id.tvHeader)).setText(child.getBastmanDataArrayList().get(i).getBatName());
                    ((TextView) tr.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.black));
                    // A description containing neither "not out" nor "batting" marks a dismissed
                    // player, whose runs are shown in black. Otherwise the runs get a highlight
                    // colour, and the whole row is recoloured further down. The balls markup is
                    // the same in both branches; for example, 45 runs off 30 balls reads "45 ( 30
                    // )".
                    if (!child.getBastmanDataArrayList().get(i).getOutDesc().contains("not out")&&!child.getBastmanDataArrayList().get(i).getOutDesc().contains("batting")) {
                        balls = " <font  color='#5B5B5B' ><small>( " + child.getBastmanDataArrayList().get(i).getBalls() + " )</small></font>";
                        runs =" <font color='#000000' >"+ child.getBastmanDataArrayList().get(i).getRuns()+"</font>";
                    }else {
                        balls = " <font  color='#5B5B5B' ><small>( " + child.getBastmanDataArrayList().get(i).getBalls()+ " )</small></font>";
                        runs =" <font color='#0071BF' >"+ child.getBastmanDataArrayList().get(i).getRuns()+"</font>";
                    }
                    String scoreData=runs+balls;
                    ((TextView) tr.findViewById(R.id.tvR)).setText(Html.fromHtml(scoreData));
                    ((TextView) tr.findViewById(R.id.tvB)).setText(" ");
                    ((TextView) tr.findViewById(R.id.tv4S)).setText(child.getBastmanDataArrayList().get(i).getFours());
                    ((TextView) tr.findViewById(R.id.tv4S)).setTextColor(activity.getResources().getColor(R.color.black));
                    ((TextView) tr.findViewById(R.id.tv6S)).setText(child.getBastmanDataArrayList().get(i).getSixes());
                    ((TextView) tr.findViewById(R.id.tv6S)).setTextColor(activity.getResources().getColor(R.color.black));
                    ((TextView) tr.findViewById(R.id.tvSR)).setText(child.getBastmanDataArrayList().get(i).getStrikeRate());
                    ((TextView) tr.findViewById(R.id.tvSR)).setTextColor(activity.getResources().getColor(R.color.black));

                    // The row id is the batsman id parsed as an integer; a null or non-numeric id
                    // throws NumberFormatException here and aborts the render.
                    tr.setId(Integer.parseInt(child.getBastmanDataArrayList().get(i).getBatId()));
                    stk.addView(tr);
                    final TableRow tr1 = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_score, null);
                    // A span of 6 stretches the dismissal text across all six columns of the stats
                    // row: name, R, B, 4s, 6s and SR.
                    TableRow.LayoutParams headerParams =(TableRow.LayoutParams) tr1.findViewById(R.id.tvHeader).getLayoutParams();
                    headerParams.span = 6;
                    tr1.findViewById(R.id.tvHeader).setLayoutParams(headerParams);
                    ((TextView) tr1.findViewById(R.id.tvHeader)).setText(child.getBastmanDataArrayList().get(i).getOutDesc().trim().replace("       "," "));
                    stk.addView(tr1);

                    final TableRow tr2 = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_seaprator, null);
                    TableRow.LayoutParams headerSeparator =(TableRow.LayoutParams) tr2.findViewById(R.id.separator).getLayoutParams();
                    headerSeparator.span = 6;
                    tr2.findViewById(R.id.separator).setLayoutParams(headerSeparator);
                    stk.addView(tr2);
                    // This runs after both rows are built, so the not-out colour overrides the
                    // black already set on the name and count cells. It covers the stats row and
                    // its dismissal line.
                    if (child.getBastmanDataArrayList().get(i).getOutDesc().contains("not out")||child.getBastmanDataArrayList().get(i).getOutDesc().contains("batting")) {
                        ((TextView)  tr.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.recent_status_color));
                        ((TextView)  tr.findViewById(R.id.tvR)).setTextColor(activity.getResources().getColor(R.color.recent_status_color));
                        ((TextView)  tr.findViewById(R.id.tvB)).setTextColor(activity.getResources().getColor(R.color.recent_status_color));
                        ((TextView)  tr.findViewById(R.id.tv4S)).setTextColor(activity.getResources().getColor(R.color.recent_status_color));
                        ((TextView)  tr.findViewById(R.id.tv6S)).setTextColor(activity.getResources().getColor(R.color.recent_status_color));
                        ((TextView)  tr.findViewById(R.id.tvSR)).setTextColor(activity.getResources().getColor(R.color.recent_status_color));
                        ((TextView)  tr1.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.recent_status_color));
                    }
                }


                TableLayout stk1 = view.findViewById(R.id.tabbowlerman);
                stk1.removeAllViews();
                // The bowling header labels the same view ids used by batting: tvR is overs, tvB
                // maidens, tv4S runs, tv6S wickets and tvSR economy.
                TableRow tr_head1 = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_bowler_over_table_header, null);
                tr_head1.setBackgroundColor(activity.getResources().getColor(R.color.lightgray));
                ((TextView) tr_head1.findViewById(R.id.tvHeader)).setText("Bowler");
                ((TextView) tr_head1.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.black));
                ((TextView) tr_head1.findViewById(R.id.tvR)).setText("O");

                ((TextView) tr_head1.findViewById(R.id.tvB)).setText("M");
                ((TextView) tr_head1.findViewById(R.id.tvB)).setTextColor(activity.getResources().getColor(R.color.offblack));
                ((TextView) tr_head1.findViewById(R.id.tv4S)).setText("R");
                ((TextView) tr_head1.findViewById(R.id.tv4S)).setTextColor(activity.getResources().getColor(R.color.black));
                ((TextView) tr_head1.findViewById(R.id.tv6S)).setText("W");
                ((TextView) tr_head1.findViewById(R.id.tv6S)).setTextColor(activity.getResources().getColor(R.color.black));
                ((TextView) tr_head1.findViewById(R.id.tvSR)).setText("ER");
                ((TextView) tr_head1.findViewById(R.id.tvSR)).setTextColor(activity.getResources().getColor(R.color.black));
                stk1.addView(tr_head1);

                // One row per bowler, added in list order, with no dismissal or separator rows in
                // between.
                for (int i = 0; i < child.getBowlerDataArrayList().size(); i++) {
                    final TableRow tr1 = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_bowler_over_table, null);
                    ((TextView) tr1.findViewById(R.id.tvHeader)).setText(child.getBowlerDataArrayList().get(i).getBowlName());
                    // Any name that contains lastbowler as a substring matches, so a short value
                    // can highlight more than one bowler.
                    if (!lastbowler.equals("") && child.getBowlerDataArrayList().get(i).getBowlName().contains(lastbowler)){
                        ((TextView) tr1.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.yellow));
                    }else {
                        ((TextView) tr1.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.black));
                    }
                    ((TextView) tr1.findViewById(R.id.tvR)).setText(child.getBowlerDataArrayList().get(i).getOvers());
                    ((TextView) tr1.findViewById(R.id.tvB)).setText(child.getBowlerDataArrayList().get(i).getMaidens());
                    ((TextView) tr1.findViewById(R.id.tv4S)).setText(child.getBowlerDataArrayList().get(i).getRuns());
                    ((TextView) tr1.findViewById(R.id.tv6S)).setText(child.getBowlerDataArrayList().get(i).getWickets());
                    ((TextView) tr1.findViewById(R.id.tvSR)).setText(child.getBowlerDataArrayList().get(i).getEconomy());
                    // The same test again colours the remaining cells: a matched row turns yellow
                    // in all six cells, otherwise the listed cells are set to black.
                    if (!lastbowler.equals("") && child.getBowlerDataArrayList().get(i).getBowlName().contains(lastbowler)){
                        ((TextView) tr1.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.yellow));
                        ((TextView) tr1.findViewById(R.id.tvR)).setTextColor(activity.getResources().getColor(R.color.yellow));
                        ((TextView) tr1.findViewById(R.id.tvB)).setTextColor(activity.getResources().getColor(R.color.yellow));
                        ((TextView) tr1.findViewById(R.id.tv4S)).setTextColor(activity.getResources().getColor(R.color.yellow));
                        ((TextView) tr1.findViewById(R.id.tv6S)).setTextColor(activity.getResources().getColor(R.color.yellow));
                        ((TextView) tr1.findViewById(R.id.tvSR)).setTextColor(activity.getResources().getColor(R.color.yellow));
                    }else {
                        ((TextView) tr1.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.black));
                        ((TextView) tr1.findViewById(R.id.tvB)).setTextColor(activity.getResources().getColor(R.color.black));
                        ((TextView) tr1.findViewById(R.id.tv4S)).setTextColor(activity.getResources().getColor(R.color.black));
                        ((TextView) tr1.findViewById(R.id.tv6S)).setTextColor(activity.getResources().getColor(R.color.black));
                        ((TextView) tr1.findViewById(R.id.tvSR)).setTextColor(activity.getResources().getColor(R.color.black));
                    }
                    // Bowler ids must parse as integers; a null or non-numeric id throws
                    // NumberFormatException.
                    tr1.setId(Integer.parseInt(child.getBowlerDataArrayList().get(i).getBowlerId()));
                    stk1.addView(tr1);
                }

                TableLayout stk2 = view.findViewById(R.id.tableWicket);
                stk2.removeAllViews();
                // The fall-of-wickets header has three columns: batsman, score and over.
                TableRow tr_head2 = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_wicket_table_header, null);
                tr_head2.setBackgroundColor(activity.getResources().getColor(R.color.lightgray));
                ((TextView) tr_head2.findViewById(R.id.tvHeader)).setText("Fall of Wickets");
                ((TextView) tr_head2.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.black));
                ((TextView) tr_head2.findViewById(R.id.tvScore)).setText("Score");
                ((TextView) tr_head2.findViewById(R.id.tvScore)).setTextColor(activity.getResources().getColor(R.color.black));
                ((TextView) tr_head2.findViewById(R.id.tvOver)).setText("Over");
                ((TextView) tr_head2.findViewById(R.id.tvOver)).setTextColor(activity.getResources().getColor(R.color.black));
                stk2.addView(tr_head2);
                // The header is always added but set to GONE when the list is empty, so an innings
                // without wickets shows neither a heading nor rows.
                if (child.getWicketDataArrayList().size()>0){
                    tr_head2.setVisibility(View.VISIBLE);
                }else {
                    tr_head2.setVisibility(View.GONE);
                }
                for (int i = 0; i < child.getWicketDataArrayList().size(); i++) {
                    final TableRow tr1 = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_wicket_table, null);
                    ((TextView) tr1.findViewById(R.id.tvHeader)).setText(child.getWicketDataArrayList().get(i).getBatName());
                    ((TextView) tr1.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.black));
                    ((TextView) tr1.findViewById(R.id.tvScore)).setText(child.getWicketDataArrayList().get(i).getWktRuns() + "-" + child.getWicketDataArrayList().get(i).getWktNbr());
                    ((TextView) tr1.findViewById(R.id.tvOver)).setText(child.getWicketDataArrayList().get(i).getWktOver());
                    // The row id is the batsman id parsed as an integer, with the same
                    // NumberFormatException on a null or non-numeric id.
                    tr1.setId(Integer.parseInt(child.getWicketDataArrayList().get(i).getBatId()));
                    stk2.addView(tr1);
                }

                // Built only when the list is non-null and non-empty; otherwise this render does
                // nothing to tablePowerPlay.
                if (child.getPowerPlayDataArrayList()!=null&&child.getPowerPlayDataArrayList().size()>0){
                TableLayout stk3 = view.findViewById(R.id.tablePowerPlay);
                stk3.removeAllViews();
                // Reuses the wicket layouts with the columns relabelled: tvScore holds the over
                // range and tvOver holds the runs.
                TableRow tr_head3 = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_wicket_table_header, null);
                tr_head3.setBackgroundColor(activity.getResources().getColor(R.color.lightgray));
                ((TextView) tr_head3.findViewById(R.id.tvHeader)).setText("Powerplay");
                ((TextView) tr_head3.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.black));
                ((TextView) tr_head3.findViewById(R.id.tvScore)).setText("Over");
                ((TextView) tr_head3.findViewById(R.id.tvScore)).setTextColor(activity.getResources().getColor(R.color.black));
                ((TextView) tr_head3.findViewById(R.id.tvOver)).setText("Runs");
                ((TextView) tr_head3.findViewById(R.id.tvOver)).setTextColor(activity.getResources().getColor(R.color.black));
                stk3.addView(tr_head3);

                    for (int i = 0; i < child.getPowerPlayDataArrayList().size(); i++) {
                        final TableRow tr1 = (TableRow) LayoutInflater.from(activity).inflate(R.layout.list_item_wicket_table, null);
                        ((TextView) tr1.findViewById(R.id.tvHeader)).setText(child.getPowerPlayDataArrayList().get(i).getPpType());
                        ((TextView) tr1.findViewById(R.id.tvHeader)).setTextColor(activity.getResources().getColor(R.color.black));
                        ((TextView) tr1.findViewById(R.id.tvScore)).setText(child.getPowerPlayDataArrayList().get(i).getPpOversFrom() + "-" + child.getPowerPlayDataArrayList().get(i).getPpOversTo());
                        ((TextView) tr1.findViewById(R.id.tvOver)).setText(child.getPowerPlayDataArrayList().get(i).getRunsScored());
                        stk3.addView(tr1);
                    }
                }
            }
        });
        // a recycled holder still holds the section of the row it showed before: it shows this row's alone
        viewHolder.expandableLayout.removeAllViews();
        // Clearing first means the duplicate check below only sees names added during this bind.
        iStringArrayList.clear();
        if (iStringArrayList != null ) {
            if (iStringArrayList.size() != scoreCardData.size()) {
            // The body uses position, not i, so every pass tests the same team. After the first
            // pass that name is in iStringArrayList, so at most one section is added per bind.
            for (int i = 0; i < scoreCardData.size(); i++) {
                if (!iscontains(scoreCardData.get(position).getTeamName())){
                    // TEST sections are labelled with the team name, a space and the innings
                    // description. For example, team "X" with description "2nd Inns" gives "X 2nd
                    // Inns"; other formats use the name alone.
                    if (matchFormat.equals("TEST")){
                        viewHolder.expandableLayout.addSection(getSection(scoreCardData.get(position).getTeamName()+" "+scoreCardData.get(position).getInnDesc(), scoreCardData.get(position).getChildArrayList(), position));
                    }else {
                    viewHolder.expandableLayout.addSection(getSection(scoreCardData.get(position).getTeamName(), scoreCardData.get(position).getChildArrayList(), position));
                    }
                    // The raw team name is recorded, not the section label, because iscontains is
                    // checked against the raw name.
                    iStringArrayList.add(scoreCardData.get(position).getTeamName());
                }
            }
        }}
        // Expand and collapse only swap the arrow drawable on the parent view; the section content
        // is drawn by the renderer.
        viewHolder.expandableLayout.setExpandListener(new ExpandCollapseListener.ExpandListener<ScoreCardData>() {
              @Override
              public void onExpanded(int i, ScoreCardData scoreCardData, View view) {
                  view.findViewById(R.id.arrow).setBackgroundResource(R.drawable.iv_white_down);

              }
        });
        viewHolder.expandableLayout.setCollapseListener(new ExpandCollapseListener.CollapseListener<ScoreCardData>() {
            @Override
            public void onCollapsed(int i, ScoreCardData scoreCardData, View view) {
                view.findViewById(R.id.arrow).setBackgroundResource(R.drawable.iv_white_right);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One item per innings entry, read live from the caller's list.
        return scoreCardData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ExpandableLayout expandableLayout;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The expandable layout is looked up once per holder and reused on every bind.
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
        }
    }
    /**
     * Wraps the children in a section whose parent is a new ScoreCardData holding only the label
     * as its team name. The child list's elements are added into the section's own list, so later
     * changes to the passed list object do not change this section.
     */
    private Section<ScoreCardData, ScoreCardData.Child> getSection(String parent, ArrayList<ScoreCardData.Child> childList,int position) {
        Section<ScoreCardData, ScoreCardData.Child> section = new Section();
        section.children.addAll(childList);
        ScoreCardData parentObj = new ScoreCardData();
        parentObj.setTeamName(parent);
        section.parent = parentObj;
        // Only the latest innings starts expanded
        if (scoreCardData.size()==4){
            if (position==3){
                section.expanded=true;
            }else {
                section.expanded=false;
            }
        }else if (scoreCardData.size()==3){
            if (position==2){
                section.expanded=true;
            }else {
                section.expanded=false;
            }
        }  else if (scoreCardData.size()==2){
            if (position==1){
                section.expanded=true;
            }else {
                section.expanded=false;
            }
        }else  if (scoreCardData.size()==1){
            if (position==0){
                section.expanded=true;
            }else {
                section.expanded=false;
            }
        }
        return section;
    }
    /**
     * A linear scan with equals: it keeps going after a match and returns true if any stored name
     * equals teamname. A null teamname matches nothing.
     */
    private boolean iscontains(String teamname){
        boolean iscontains=false;
        for (int i=0;i<iStringArrayList.size();i++){
            iscontains=iscontains||iStringArrayList.get(i).equals(teamname);
        }
        return iscontains;
    }
}
