/*
 * Binds one Article to a list-item card. It fills the title and the chapter names rendered as
 * HTML, the author or, when that is empty, the share user, the date and the first tag name. It
 * also sets the visibility of the top, new and tag views and a collected or uncollected icon.
 * setArticle sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings snapshots and clears
 * the flags, derives every display value when either bit is set and then writes eight views
 * together. The constructor maps ten slots from the root and invalidates to force the first pass.
 */
package com.cynerix.lib_base.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynerix.lib_base.data.bean.Article;
import com.cynerix.lib_base.data.bean.Tag;
import com.cynerix.lib_base.utils.ColorUtils;

import app.theme.ThemeResources;

import java.util.List;

import bindings.BasePresenter;

import res.LocalFragment;
import res.ProductCache;

public class CommonListItemArticleBindingImpl extends CommonListItemArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the articleLayout view is found by id, in slot 9; the constructor reads the other
        // slots from 0 to 8.
        sViewsWithIds.put(ProductCache.articleLayout, 9);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (BasePresenter.article == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            // Set under the lock that executeBindings uses, so the change is not lost between its
            // snapshot and reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BasePresenter.article);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear: an article set while this pass runs sets the flag again and
            // triggers a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        // These two get initial values because they are read after the derivation block, on paths
        // where that block may not have run.
        String authorText = null;
        boolean authorEmpty = false;
        String articleAuthor;
        Spanned articleTitleHtml;
        Drawable collectDrawable;
        int isTopVisibility;
        String firstTagName;
        Spanned chapterNamesHtml;
        int tagVisibility;
        int freshVisibility;
        String articleNiceDate;
        // Mask 0x3 means the article changed or a full invalidate is pending. When neither bit is
        // set, the view writes below are skipped too, so the defaults in the else branch never
        // reach a view.
        if ((dirtyFlags & 0x3L) != 0) {
            List<Tag> articleTags;
            String articleTitle;
            String articleSuperChapterName;
            boolean articleFresh;
            boolean articleCollect;
            int articleType;
            String articleChapterName;
            // A null article gives null strings, type 0 and false flags. The result is no top or
            // new badge, the uncollected icon, and no tag text.
            if (article != null) {
                articleTags = article.getTags();
                articleTitle = article.getTitle();
                articleSuperChapterName = article.getSuperChapterName();
                articleAuthor = article.getAuthor();
                articleType = article.getType();
                articleChapterName = article.getChapterName();
                articleFresh = article.getFresh();
                articleCollect = article.getCollect();
                articleNiceDate = article.getNiceDate();
            }
            else {
                articleChapterName = null;
                articleTags = null;
                articleTitle = null;
                articleSuperChapterName = null;
                articleAuthor = null;
                articleNiceDate = null;
                articleType = 0;
                articleFresh = false;
                articleCollect = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(articleFresh) {
                        // Bits 0x4 to 0x800 record which branch each condition took in this pass.
                        // Of these, only 0x8, for an empty author, is read again below.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(articleCollect) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            int tagCount;
            Tag firstTag;
            if (articleTags != null) {
                tagCount = articleTags.size();
                // getFromList returns null for an empty list, so firstTag and its name stay null
                // when there are no tags.
                firstTag = getFromList(articleTags, 0);
            }
            else {
                firstTag = null;
                tagCount = 0;
            }
            articleTitleHtml = Html.fromHtml(articleTitle);
            // The super chapter and chapter names are joined with a middle dot. Example: "Android"
            // and "Views" become "Android·Views", which is then passed through Html.fromHtml.
            String superChapterNameDot = articleSuperChapterName + "\u00b7";
            authorEmpty = ColorUtils.isEmpty(articleAuthor);
            // Only type 1 counts as a top article. Example: type 1 makes tvIsTop VISIBLE, while
            // type 0, or the 0 of a null article, makes it GONE.
            boolean isTop = articleType == 1;
            freshVisibility = articleFresh ? View.VISIBLE : View.GONE;
            Context context;
            int collectDrawableId;
            // Both branches take the context from ivCollect; only the drawable id differs.
            if (articleCollect) {
                context = ivCollect.getContext();
                collectDrawableId = LocalFragment.ic_collected;
            }
            else {
                context = ivCollect.getContext();
                collectDrawableId = LocalFragment.ic_uncollected;
            }
            collectDrawable = ThemeResources.getDrawable(context, collectDrawableId);
            if((dirtyFlags & 0x3L) != 0) {
                if(authorEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isTop) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // With no tags, tvType1 is hidden, and its text is still set to null.
            boolean tagsEmpty = tagCount == 0;
            String chapterNames = superChapterNameDot + articleChapterName;
            isTopVisibility = isTop ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x3L) != 0) {
                if(tagsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            firstTagName = firstTag != null ? firstTag.getName() : null;
            tagVisibility = tagsEmpty ? View.GONE : View.VISIBLE;
            chapterNamesHtml = Html.fromHtml(chapterNames);
        }
        else {
            // Placeholder values, only reached when nothing is dirty, in which case no view is
            // written.
            chapterNamesHtml = null;
            firstTagName = null;
            articleTitleHtml = null;
            collectDrawable = null;
            articleNiceDate = null;
            articleAuthor = null;
            isTopVisibility = View.VISIBLE;
            tagVisibility = View.VISIBLE;
            freshVisibility = View.VISIBLE;
        }
        // the share user is shown in place of an empty author
        String articleShareUser = (dirtyFlags & 0x8L) != 0 && article != null ? article.getShareUser() : null;
        if ((dirtyFlags & 0x3L) != 0) {
            authorText = authorEmpty ? articleShareUser : articleAuthor;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All view writes are gated together, so any article change rewrites every bound view.
            ImageViewBindingAdapter.setImageDrawable(this.ivCollect, collectDrawable);
            TextViewBindingAdapter.setText(this.tvAuthor, authorText);
            TextViewBindingAdapter.setText(this.tvContent, articleTitleHtml);
            TextViewBindingAdapter.setText(this.tvDate, articleNiceDate);
            this.tvIsTop.setVisibility(isTopVisibility);
            this.tvNew.setVisibility(freshVisibility);
            TextViewBindingAdapter.setText(this.tvType1, firstTagName);
            this.tvType1.setVisibility(tagVisibility);
            TextViewBindingAdapter.setText(this.tvType2, chapterNamesHtml);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x2, which makes the next pass recompute everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public CommonListItemArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 is the CardView root, slot 9 is articleLayout, and slots 1 to 8 are
        // the image and text views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommonListItemArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.ivCollect.setTag(null);
        // The CardView root stays private, and no binding writes to it.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvIsTop.setTag(null);
        this.tvNew.setTag(null);
        this.tvType1.setTag(null);
        this.tvType2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass fills every view, with
        // empty values until an article is set.
        invalidateAll();
    }
}
