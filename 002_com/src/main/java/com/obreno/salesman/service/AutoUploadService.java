/*
 * Supplies the base upload service with the list of upload tasks to run. Three module protocols
 * are looked up by name in onCreate, so getUploadTasks needs onCreate to have run first. The list
 * has a fixed order: the basic-data module's tasks, then one task per scan type, the message
 * module's task, the question module's tasks, and CheckUploadNumTask last. Each call builds a new
 * list with new task instances.
 */
package com.obreno.salesman.service;

import com.obreno.salesman.base.service.BaseUploadService;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.basicdata.impl.BasicDataInitProtocolImpl;
import com.obreno.salesman.message.MessageProtocolImpl;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.questionregister.task.QuestionModuleProtocolImpl;
import com.obreno.salesman.service.task.ArrivalScanUploadTask;
import com.obreno.salesman.service.task.ArrivalToSignScanUploadTask;
import com.obreno.salesman.service.task.AviationSendScanUploadTask;
import com.obreno.salesman.service.task.AviationToScanUploadTask;
import com.obreno.salesman.service.task.CheckUploadNumTask;
import com.obreno.salesman.service.task.CompleteVehicleTask;
import com.obreno.salesman.service.task.CustomerStorageScanUploadTask;
import com.obreno.salesman.service.task.CyclePackAllocationScanUploadTask;
import com.obreno.salesman.service.task.CyclePackScanUploadTask;
import com.obreno.salesman.service.task.DCDKScanUploadTask;
import com.obreno.salesman.service.task.DFYTScanUploadTask;
import com.obreno.salesman.service.task.DPYTScanUploadTask;
import com.obreno.salesman.service.task.DeliveryScanUploadTask;
import com.obreno.salesman.service.task.InventoryScanUploadTask;
import com.obreno.salesman.service.task.LoadCarScanUploadTask;
import com.obreno.salesman.service.task.LoadCarSendScanUploadTask;
import com.obreno.salesman.service.task.OnePackageTask;
import com.obreno.salesman.service.task.PackScanUploadTask;
import com.obreno.salesman.service.task.ReturnSignScanUploadTask;
import com.obreno.salesman.service.task.SRFScanUploadTask;
import com.obreno.salesman.service.task.SRJScanUploadTask;
import com.obreno.salesman.service.task.SealUpSendCarTask;
import com.obreno.salesman.service.task.SendScanUploadTask;
import com.obreno.salesman.service.task.StorageScanUploadTask;
import com.obreno.salesman.service.task.UnLoadCarArrialScanUploadTask;
import com.obreno.salesman.service.task.UnLoadCarScanUploadTask;
import com.obreno.salesman.service.task.UnPackScanUploadTask;
import com.obreno.salesman.service.task.UntieCarTask;

import java.util.ArrayList;
import java.util.List;

public class AutoUploadService extends BaseUploadService {

    /**
     * Held as concrete implementation classes, so the services registered under these names must
     * be those classes, or the casts in onCreate throw ClassCastException.
     */
    QuestionModuleProtocolImpl questionModuleProtocol;
    BasicDataInitProtocolImpl basicDataInitProtocol;
    MessageProtocolImpl messageProtocol;
    @Override
    public void onCreate() {
        super.onCreate();
        // Each lookup uses a fixed service key; the basic-data and question protocols are read
        // again on every getUploadTasks call.
        questionModuleProtocol = (QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE");
        basicDataInitProtocol = (BasicDataInitProtocolImpl) AppSystemService.getService("BASIC_DATA_INIT_SERVICE");
        messageProtocol=(MessageProtocolImpl) AppSystemService.getService("MESSAGE");
    }

    @Override
    public List<ITask> getUploadTasks() {
        // A new list per call, so the base service gets fresh task objects each time it asks.
        List<ITask> tasks = new ArrayList<>();
        List<ITask> dataTasks=basicDataInitProtocol.getUploadTasks();

        // Copied one by one into this method's own list, so the appends below never change the
        // list the protocol returned.
        for(int i=0;i<dataTasks.size();++i){
            tasks.add(dataTasks.get(i));
        }

        // One task per scan type, in a fixed order that is also their position in the returned
        // list.
        tasks.add(new ArrivalScanUploadTask());
        tasks.add(new AviationToScanUploadTask());
        tasks.add(new AviationSendScanUploadTask());
        tasks.add(new DeliveryScanUploadTask());
        tasks.add(new LoadCarScanUploadTask());
        tasks.add(new PackScanUploadTask());
        tasks.add(new SendScanUploadTask());
        tasks.add(new CustomerStorageScanUploadTask());
        tasks.add(new StorageScanUploadTask());
        tasks.add(new UnLoadCarScanUploadTask());
        tasks.add(new UnPackScanUploadTask());
        tasks.add(new LoadCarSendScanUploadTask());
        tasks.add(new CyclePackAllocationScanUploadTask());
        tasks.add(new UnLoadCarArrialScanUploadTask());
        tasks.add(new SealUpSendCarTask());
        tasks.add(new UntieCarTask());
        tasks.add(new CompleteVehicleTask());
        tasks.add(new OnePackageTask());
        tasks.add(new SRJScanUploadTask());
        tasks.add(new SRFScanUploadTask());
        tasks.add(new DPYTScanUploadTask());
        tasks.add(new DCDKScanUploadTask());
        tasks.add(new ReturnSignScanUploadTask());
        tasks.add(new DFYTScanUploadTask());
        tasks.add(new CyclePackScanUploadTask());
        tasks.add(new InventoryScanUploadTask());
        tasks.add(new ArrivalToSignScanUploadTask());
        // The cast means the message module's upload task must implement ITask, or this line
        // throws ClassCastException.
        tasks.add((ITask) messageProtocol.getUploadTask());

        // The question module may return several tasks; all of them are appended in the order it
        // gives.
        List<ITask> questionTasks=questionModuleProtocol.getUploadTask();
        for(int i=0;i<questionTasks.size();++i){
            tasks.add(questionTasks.get(i));
        }
        // Appended after every other task, so it is always the last entry.
        tasks.add(new CheckUploadNumTask());
        return tasks;
    }
}
