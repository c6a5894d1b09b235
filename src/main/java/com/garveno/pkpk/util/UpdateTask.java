/*
 * Background request that fetches the latest AppUpdate through UpdateApi and, on the main thread
 * afterwards, hands it to the UpdateManager that created it.
 */
package com.garveno.pkpk.util;

import com.garveno.pkpk.model.AppUpdate;
import com.garveno.pkpk.request.RequestTask;
import com.garveno.pkpk.request.UpdateApi;

import java.io.IOException;

class UpdateTask extends RequestTask<AppUpdate>{
    final UpdateManager manager;

    UpdateTask(UpdateManager manager){
        this.manager=manager;
    }

    public AppUpdate fetchUpdate()throws IOException {
        return UpdateApi.getAppUpdate();
    }
    @Override
    public AppUpdate loadData()throws IOException{
        return fetchUpdate();
    }
    /**
     * A null result skips the manager entirely, so no dialog or toast appears. The shared task is
     * cleared in both cases so checkUpdate can run again.
     */
    protected void handleResult(AppUpdate appUpdate){
        super.onPostExecute(appUpdate);
        if(appUpdate!=null){
            // Assigned before handleUpdate because the later download path reads
            // manager.appUpdate.
            manager.appUpdate=appUpdate;
            manager.handleUpdate(appUpdate);
        }
        UpdateManager.task=null;
    }
    @Override
    protected void onPostExecute(AppUpdate appUpdate){
        handleResult(appUpdate);
    }
}
