/*
 * Keeps a list of ConstraintWidget children and keeps their parent links in step. Reset clears the
 * list before the base reset, and resetSolverVariables resets this widget and then each child with
 * the same cache.
 */
package widget;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public abstract class ContainerWidget extends ConstraintWidget {
    public ArrayList children = new ArrayList();

    public void addWidget(ConstraintWidget widget) {
        this.children.add(widget);
        // The old parent must be a ContainerWidget; its removeWidget also resets the child, and
        // that happens before the new parent is set.
        if (widget.getParent() != null) {
            // 先从原来的容器中移除
            ((ContainerWidget)widget.getParent()).removeWidget(widget);
        }

        widget.setParent(this);
    }

    public ArrayList getChildren() {
        return this.children;
    }

    // 清空子控件后再执行父类的处理
    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }

    public void removeWidget(ConstraintWidget widget) {
        this.children.remove(widget);
        widget.reset();
    }

    public void clearChildren() {
        this.children.clear();
    }

    public abstract void layoutChildren();

    // 对自身及所有子控件执行同样的处理
    @Override
    public void resetSolverVariables(androidx.constraintlayout.core.Cache cache) {
        super.resetSolverVariables(cache);
        int size = this.children.size();

        for(int i = 0; i < size; ++i) {
            ConstraintWidget child = (ConstraintWidget)this.children.get(i);
            child.resetSolverVariables(cache);
        }

    }
}
