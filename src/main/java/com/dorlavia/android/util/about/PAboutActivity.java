/*
 * Base for about pages: a subclass supplies sections, and buildLayout turns them into a vertically
 * scrolling column. Each section contributes an optional title followed by a table with one row
 * per block: number plus text, decoded icon plus text, or text alone. Icon bitmaps decoded during
 * layout are kept in a list so releaseResources can recycle them. The page is locked to portrait
 * before the base onCreate runs.
 */
package com.dorlavia.android.util.about;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.app.ActivityInitializer;
import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.widget.BorderLayout;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PAboutActivity extends PActivity {

    /**
     * Paddings are in dp and converted to pixels with dpToPx when the layout is built, so
     * subclasses must change them before buildLayout.
     */
    protected int blockPaddingV = 5;
    protected int blockPaddingH = 5;
    protected int iconPadding = 10;
    protected int titlePaddingV = 10;
    protected int titlePaddingH = 5;
    protected BorderLayout contentView;
    /**
     * Every bitmap decoded for icon rows, including any null result, kept so releaseResources can
     * recycle them.
     */
    private final ArrayList<Bitmap> iconBitmaps = new ArrayList<Bitmap>();

    @Override
    public final void buildLayout() {
        super.buildLayout();

        contentView = new BorderLayout(this);
        setContentView(contentView);

        LinearLayout mainLayout = com.dorlavia.android.util.Style.createLinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        LinearLayout sectionLayout = com.dorlavia.android.util.Style.createLinearLayout(this);
        sectionLayout.setOrientation(LinearLayout.VERTICAL);
        sectionLayout.setGravity(Gravity.CENTER);

        ScrollView scrollView = new ScrollView(this);

        // Raw list whose elements are cast to PAboutSection; a null or empty list leaves an empty
        // scroll view.
        ArrayList sections = getSections();
        if (sections != null && !sections.isEmpty()) {
            Iterator sectionIterator = sections.iterator();
            while (sectionIterator.hasNext()) {
                PAboutSection section = (PAboutSection) sectionIterator.next();
                // One table per section. It is added after the section's title, so the column
                // reads title, table, title, table.
                TableLayout blockLayout = new TableLayout(this);

                String title = section.getTitle();
                // A null or empty title adds no title view at all.
                if (title != null && title.length() > 0) {
                    TextView titleField = Style.createTitleTextView(this);
                    titleField.setGravity(Gravity.CENTER);
                    titleField.setText(title);
                    titleField.setPadding(GraphicsUtil.dpToPx(this, titlePaddingH), GraphicsUtil.dpToPx(this, titlePaddingV),
                            GraphicsUtil.dpToPx(this, titlePaddingH), GraphicsUtil.dpToPx(this, titlePaddingV));
                    sectionLayout.addView(titleField);
                }
                ArrayList blocks = section.getBlocks();

                if (blocks != null && !blocks.isEmpty()) {
                    Iterator iterator = blocks.iterator();
                    while (iterator.hasNext()) {
                        PAboutBlock block = (PAboutBlock) iterator.next();

                        TextView textField = Style.createTextView(this);
                        textField.setPadding(GraphicsUtil.dpToPx(this, blockPaddingH), GraphicsUtil.dpToPx(this, blockPaddingV),
                                GraphicsUtil.dpToPx(this, blockPaddingH), GraphicsUtil.dpToPx(this, blockPaddingV));
                        textField.setText(block.getText());

                        switch (block.getType()) {
                            case NUMBERED:
                                // In two-column rows the text is column 1; making it shrinkable
                                // lets long text wrap instead of widening the table past the
                                // screen.
                                blockLayout.setColumnShrinkable(1, true);
                                TextView indexField = Style.createStyledTextView(this, "style.text.size", "style.text.title.color");
                                // A number "3" is shown as "3) ". An empty or null number leaves
                                // the label blank, but it still takes up column 0.
                                if (block.getNumber() != null && block.getNumber().length() > 0) indexField.setText(block.getNumber() + ") ");

                                TableRow rowNumbers = new TableRow(this);
                                rowNumbers.setGravity(Gravity.TOP);
                                rowNumbers.addView(indexField);
                                rowNumbers.addView(textField);
                                blockLayout.addView(rowNumbers);
                                break;
                            case ICONIFIED:
                                blockLayout.setColumnShrinkable(1, true);
                                ImageView imageView = new ImageView(this);
                                imageView.setPadding(GraphicsUtil.dpToPx(this, iconPadding), 0, GraphicsUtil.dpToPx(this, iconPadding), 0);
                                // Target size is the block's icon width and height in dp,
                                // converted to pixels.
                                Bitmap iconBitmap = GraphicsUtil.decodeBitmap(getResources(), block.getIconResource(), GraphicsUtil.dpToPx(this, block.getIconWidth()), GraphicsUtil.dpToPx(this,
                                        block.getIconHeight()));
                                // Tracked even if decoding returned null; the release loop skips
                                // nulls.
                                iconBitmaps.add(iconBitmap);
                                imageView.setImageBitmap(iconBitmap);

                                TableRow rowIcons = new TableRow(this);
                                rowIcons.setGravity(Gravity.CENTER_VERTICAL);
                                rowIcons.addView(imageView);
                                rowIcons.addView(textField);
                                blockLayout.addView(rowIcons);
                                break;
                            case SIMPLE:
                                // Simple rows have only column 0, so that is the one allowed to
                                // shrink.
                                blockLayout.setColumnShrinkable(0, true);
                                TableRow rowSimple = new TableRow(this);
                                rowSimple.addView(textField);
                                blockLayout.addView(rowSimple);
                                break;
                        }
                    }
                }

                sectionLayout.addView(blockLayout);
            }

        }
        scrollView.addView(sectionLayout);
        mainLayout.addView(scrollView);
        contentView.setCenter(mainLayout);
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();

        // Recycles every tracked icon after the base release, then empties the list so a second
        // call does nothing.
        for (Bitmap iconBitmap : iconBitmaps) {
            if (iconBitmap != null) {
                iconBitmap.recycle();
            }
        }
        iconBitmaps.clear();
    }

    /**
     * Must return a list of PAboutSection objects; null is accepted and yields an empty page.
     */
    protected abstract ArrayList getSections();

    /**
     * The page keeps the portrait orientation fixed in onCreate().
     */
    @Override
    public boolean isOrientationManaged() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInitializer.init(this);
        // Orientation is requested before super.onCreate, in line with isOrientationManaged
        // returning false.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }
}
