/*
 * Defines the view, presenter and model for stage data. loadStage takes no arguments, and the
 * model returns a JiujiStageEntity through ResultCallback. The view has showStage for the entity
 * and onFail for a string.
 */
package app.finance.contract;

import com.ch999.finance.common.BasePresenter;
import com.ch999.finance.common.BaseView;
import com.ch999.finance.data.JiujiStageEntity;
import com.ch999.jiujibase.util.ResultCallback;

public interface JiujiStageContract {
    interface JiujiStagePresenter extends BasePresenter{
        void loadStage();
    }

    interface JiujiStageView extends BaseView<JiujiStagePresenter>{
        void showStage(JiujiStageEntity data);

        void onFail(String sIsRetrieval);
    }

    interface JiujiStageModel{
        void requestStage(ResultCallback<JiujiStageEntity> ResultCallback);
    }
}
